package com.lanrobex.ooxml;

/** The touch state of a pinch going on (TouchState.Scale): touches go to the scale detector. */
public class ScaleTouchHandler extends TouchHandler {
	public ScaleTouchHandler(WordView view) {
		super(view);
	}
}
