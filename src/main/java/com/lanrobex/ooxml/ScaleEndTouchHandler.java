package com.lanrobex.ooxml;

/**
 * The touch state after a pinch, until the view is drawn at its new scale
 * (TouchState.ScaleEndRendPendding): touches go to the scale detector.
 */
public class ScaleEndTouchHandler extends TouchHandler {
	public ScaleEndTouchHandler(WordView view) {
		super(view);
	}
}
