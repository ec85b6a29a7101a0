/*
 * Collects the children of one fill element. Every child goes into a private list, and children of
 * six specific classes are also kept in matching typed fields for direct access. Only addChild
 * fills these fields, so each stays null until a child of its class is added.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BlipFillElement extends ModelElement{

	@Nullable
	public String label;

	@Nullable
	public String description;

	@Nonnull
	private List<ModelElement> children;

	/**
	 * Holds a nested BlipElement, set only through addChild.
	 */
	public BlipElement propertiesChild;
	public BlipFillChild fillChild;
	public DashChild dashChild;
	public EndChild endChild;
	public TileProps tile;
	public Stretch blipFillChild;

	public BlipFillElement() {
		this.children = new LinkedList<>();
	}

	public final void addChild(ModelElement child) {
		children.add(child);
		// The first matching class wins. A repeat of the same class overwrites the field, and a
		// child of any other class is only listed.
		if (BlipElement.class.isInstance(child)) {
			this.propertiesChild = (BlipElement) child;
		} else if (BlipFillChild.class.isInstance(child)) {
			this.fillChild = (BlipFillChild) child;
		} else if (DashChild.class.isInstance(child)) {
			this.dashChild = (DashChild) child;
		} else if (EndChild.class.isInstance(child)) {
			this.endChild = (EndChild) child;
		} else if (TileProps.class.isInstance(child)) {
			this.tile = (TileProps) child;
		} else if (Stretch.class.isInstance(child)) {
			this.blipFillChild = (Stretch) child;
		}
	}
}
