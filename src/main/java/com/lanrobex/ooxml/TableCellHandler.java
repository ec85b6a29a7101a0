package com.lanrobex.ooxml;

/** The touch state of a pinch going on (TouchState.Scale): touches go to the scale detector. */
public class TableCellHandler extends TouchHandler {
	public TableCellHandler(WordView view) {
		super(view);
	}
}
