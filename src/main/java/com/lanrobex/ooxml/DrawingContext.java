package com.lanrobex.ooxml;

/**
 * The scale source of a top-level drawing: its sizes are already in layout units, so both scales
 * are 1. A group passes its own scale (its size over its child extent, times this) to its children.
 */
public class DrawingContext implements ScaleSource {
	@Override
	public double getScaledHeight() {
		return 1;
	}

	@Override
	public double getScaledWidth() {
		return 1;
	}
}
