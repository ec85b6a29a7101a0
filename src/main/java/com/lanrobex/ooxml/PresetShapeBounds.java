package com.lanrobex.ooxml;

/** The bounds of a preset shape, left, top, right and bottom. */
public class PresetShapeBounds extends Rectangle {
	public PresetShapeBounds(int left, int top, int right, int bottom) {
		super(left, top, right, bottom);
	}
	public float width() {
		return getWidth();
	}
}
