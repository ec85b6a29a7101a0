package com.lanrobex.ooxml;

/** The touch state of a pinch that has just begun (TouchState.ScaleBegin): touches go to the scale detector. */
public class ShapeRotateHandler extends TouchHandler {
	public ShapeRotateHandler(WordView view) {
		super(view);
	}
}
