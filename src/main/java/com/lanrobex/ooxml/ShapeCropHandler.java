package com.lanrobex.ooxml;

/**
 * The touch state after a pinch, until the view is drawn at its new scale
 * (TouchState.ScaleEndRendPendding): touches go to the scale detector.
 */
public class ShapeCropHandler extends TouchHandler {
	public ShapeCropHandler(WordView view) {
		super(view);
	}
}
