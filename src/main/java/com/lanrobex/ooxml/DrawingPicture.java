package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DrawingPicture extends ModelElement {
	/**
	 * Each of the three kinds fills its field with the most recently added instance. Every member,
	 * matched or not, is appended to children first.
	 */
	public final void addChild(ModelElement member){
		children.add(member) ;
		if(DrawingPictureNonVisual.class.isInstance(member)){
			nonVisualPictureProperties = (DrawingPictureNonVisual) member ;
			return;
		}
		if(BlipFill.class.isInstance(member)){
			blipFill = (BlipFill) member ;
			return;
		}
		if(ShapeProperties.class.isInstance(member)){
			shapeProperties = (ShapeProperties) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public DrawingPictureNonVisual nonVisualPictureProperties;
	public BlipFill blipFill;
	public ShapeProperties shapeProperties;
}
