package com.lanrobex.ooxml;

/**
 * A laid-out box of text: one line, a cell holding lines, or a table grid of cells. Its text
 * length, its size in pixels and a cursor over the lines or cells it holds. Each pair below is one
 * member under two names; a box overrides one name of each pair.
 */
public abstract class LayoutBox {
	public int getWidth() {
		return width();
	}

	public int width() {
		return getWidth();
	}

	public int getHeight() {
		return height();
	}

	public int height() {
		return getHeight();
	}

	/** The length of the text the box holds. */
	public int getLength() {
		return totalWidth();
	}

	public int totalWidth() {
		return getLength();
	}

	/** A cursor over the lines or cells held, at the one covering the text position; null for a line. */
	public LineList getLines(int position) {
		return cursorAt(position);
	}

	public LineList cursorAt(int position) {
		return getLines(position);
	}
}
