package com.lanrobex.ooxml;

/** The touch state of a pinch that has just begun (TouchState.ScaleBegin): touches go to the scale detector. */
public class ScaleBeginTouchHandler extends TouchHandler {
	public ScaleBeginTouchHandler(WordView view) {
		super(view);
	}
}
