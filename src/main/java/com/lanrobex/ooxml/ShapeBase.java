package com.lanrobex.ooxml;

import java.util.List;

/** Base of the preset shapes that build Path2 paths; getBounds is the whole shape box. */
public class ShapeBase extends ShapeGeometry {
	public Rectangle getBounds() {
		return new Rectangle(0, 0, (int) width, (int) height);
	}
	public List<? extends Path2> getPath() {
		return getPaths();
	}
}
