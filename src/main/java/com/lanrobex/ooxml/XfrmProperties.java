/*
 * Holds a transform element's rotation and flip attributes plus an offset point and a size. The
 * offset and size are filled either by addChild or by the two setters, which route through it.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class XfrmProperties extends ModelElement {
	public final void addChild(ModelElement member){
		children.add(member) ;
		if(DrawingPoint.class.isInstance(member)){
			offset = (DrawingPoint) member ;
			return;
		}
		if(PositiveSize.class.isInstance(member)){
			extent = (PositiveSize) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nullable Long rotation;
	public @Nullable String horizontalFlip;
	public @Nullable String verticalFlip;
	public DrawingPoint offset;
	public PositiveSize extent;
	/**
	 * Because this goes through addChild, each call also appends to children. Passing null appends
	 * null to the list and leaves offset unchanged; setExtent behaves the same way for extent.
	 */
	public void setOffset(DrawingPoint offset) {
		addChild(offset);
	}
	public void setExtent(PositiveSize extent) {
		addChild(extent);
	}
}
