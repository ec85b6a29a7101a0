package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ObjectData extends com.lanrobex.internal.DrawingObject {
	public ChartOptions anchor;
	public short objectType;
	public ObjectData(Object p0, ChartOptions p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
