package com.lanrobex.ooxml;

/** The touch state of a picture being edited in place; it takes no gesture of its own. */
public class ImageEditHandler extends TouchHandler {
	public ImageEditHandler(WordView p0) {
		super(p0);
	}
}
