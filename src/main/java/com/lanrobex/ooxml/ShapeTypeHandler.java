package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeTypeHandler extends ElementHandler2 {
	public ShapeTypeHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(VmlShapeType p0);
	}
	public static interface ShapeTypeListener {
		void addChild(PictureProperties p0);
	}
}
