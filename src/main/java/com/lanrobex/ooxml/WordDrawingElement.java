package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class WordDrawingElement extends ModelElement {

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	public List<DrawingAnchor> anchors = new ArrayList<>();
	public List<DrawingInline> hyperlinkTargets = new ArrayList<>();

	/**
	 * Returns an iterator over all children in the order they were added.
	 */
	public final Iterator<ModelElement> iterateChildren() {
		return this.children.iterator();
	}

	/**
	 * Appends every child, then files DrawingAnchor before DrawingInline. An object of both types
	 * lands only in anchors, and null or unmatched children stay only in children.
	 */
	public final void addChild(ModelElement child){
		this.children.add(child);
		if(DrawingAnchor.class.isInstance(child)){
			this.anchors.add((DrawingAnchor)child);
		}else
		if(DrawingInline.class.isInstance(child)){
			this.hyperlinkTargets.add((DrawingInline)child);
		}
	}
}
