package com.lanrobex.ooxml;

import com.lanrobex.internal.DrawingObject;

/** A drawing object of a sheet with its anchor; objectType 5 is a chart (2 rectangle, 3 oval, 8 picture). */
public class ObjectData extends DrawingObject {
	public ChartOptions anchor;
	public short objectType;
	/** The group the object lies in, or null at the top of the drawing. */
	final DrawingObject parent;

	public ObjectData(DrawingObject parent, ChartOptions anchor) {
		this.parent = parent;
		this.anchor = anchor;
	}
}
