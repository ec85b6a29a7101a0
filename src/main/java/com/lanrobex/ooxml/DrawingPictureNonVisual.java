package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DrawingPictureNonVisual extends ModelElement {
	/**
	 * The latest member of each kind wins its field. Unmatched members, null included, are kept
	 * only in children.
	 */
	public final void addChild(ModelElement member){
		children.add(member) ;
		if(NonVisualDrawingProperties.class.isInstance(member)){
			drawingProperties = (NonVisualDrawingProperties) member ;
			return;
		}
		if(NonVisualPicPrProps.class.isInstance(member)){
			pictureDrawingProperties = (NonVisualPicPrProps) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public NonVisualDrawingProperties drawingProperties;
	public NonVisualPicPrProps pictureDrawingProperties;
}
