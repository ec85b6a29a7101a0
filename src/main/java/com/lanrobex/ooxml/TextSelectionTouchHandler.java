package com.lanrobex.ooxml;

/** The touch state of selecting text (TouchState.SelectDocText): the selection's handles are dragged. */
public class TextSelectionTouchHandler extends SelectionTouchHandler {
	public TextSelectionTouchHandler(WordView view) {
		super(view);
	}
}
