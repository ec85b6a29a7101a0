package com.lanrobex.ooxml;

/** A cell comment read from a spreadsheet comments part: its 1-based row and column, and its text. */
public class SheetComment {
	public int row;
	public int column;
	public String text;

	public void setRow(int row) {
		this.row = row;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setText(String text) {
		this.text = text;
	}
}
