package com.lanrobex.ooxml;

/** The touch state of a picture being cropped; it takes no gesture of its own. */
public class ShapeCropHandler extends TouchHandler {
	public ShapeCropHandler(WordView view) {
		super(view);
	}
}
