package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PictElement extends ModelElement {
    public PartReference text;

	public ControlElement cellProperties;

    /** All children in the order they were added. */
    @Nonnull
    private List<ModelElement> children = new LinkedList<>();

	public List<VmlShapeType> cells = new ArrayList<>();

	/**
	 * Returns an iterator over all children in the order they were added.
	 */
	public final Iterator<ModelElement> iterateChildren() {
		return this.children.iterator();
	}

	/**
	 * Appends every child. text and cellProperties keep only the latest of their type, while every
	 * VmlShapeType is collected in cells. Unmatched or null children stay only in children.
	 */
	public final void addChild(ModelElement child){
		this.children.add(child);
		if(PartReference.class.isInstance(child)){
			this.text = (PartReference) child;
		}else
		if(ControlElement.class.isInstance(child)){
			this.cellProperties = (ControlElement) child;
		}else
		if(VmlShapeType.class.isInstance(child)){
			this.cells.add((VmlShapeType)child);
		}
	}
}
