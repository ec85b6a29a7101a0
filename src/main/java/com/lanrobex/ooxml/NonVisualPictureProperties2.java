package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class NonVisualPictureProperties2 extends Element2 {
	/**
	 * The latest member of each kind wins its field. Unmatched members, null included, are kept
	 * only in children.
	 */
	public final void addChild(Element2 member){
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
	private @Nonnull List<Element2> children = new LinkedList<Element2>();
	public NonVisualDrawingProperties drawingProperties;
	public NonVisualPicPrProps pictureDrawingProperties;
}
