package com.lanrobex.ooxml;

import java.util.List;

/** Base of the preset shapes that build ShapePath paths; getBounds is the whole shape box. */
public class ShapeBase extends ShapeGeometry {
	public Rectangle getBounds() {
		return new Rectangle(0, 0, (int) width, (int) height);
	}
	public List<? extends ShapePath> getPath() {
		return getPaths();
	}
}
