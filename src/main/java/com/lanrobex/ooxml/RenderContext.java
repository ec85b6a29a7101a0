package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RenderContext {
	public Color2 getColorOverride() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyContext getProperties(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Color2 getSource() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RenderContext of(ShapeDefaults p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RenderContext of(int p0, Color2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyContext resolve(ComponentFactory p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float scaleOf(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setScale(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
