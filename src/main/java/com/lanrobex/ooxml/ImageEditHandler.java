package com.lanrobex.ooxml;

/** The touch state of selecting text (TouchState.SelectDocText): the selection's handles are dragged. */
public class ImageEditHandler extends SelectionTouchHandler {
	public ImageEditHandler(WordView view) {
		super(view);
	}
}
