package com.lanrobex.ooxml;

import java.util.Collections;
import java.util.ListIterator;

/**
 * A laid-out box of lines (a table cell's text): as wide as its widest line, as high as its lines
 * together, and as long as their text.
 */
public class CellLinesBox extends LayoutBox {
	private final CellGroup lines = new CellGroup();

	protected CellLineCursor createIterator(ListIterator<CellGroup> groups, CellGroup group, ListIterator<LayoutBox> lines, int index,
			int offset) {
		return new CellLineCursor(groups, group, lines, index, offset);
	}

	/** A cursor before the line that holds the text position (after the last line past the end). */
	public CellLineCursor getBorderIterator(int position) {
		ListIterator<LayoutBox> it = lines.listIterator();
		int offset = 0;
		while (it.hasNext()) {
			int length = it.next().totalWidth();
			if (offset + length > position) {
				it.previous();
				break;
			}
			offset += length;
		}
		return createIterator(Collections.singletonList(lines).listIterator(1), lines, it, it.nextIndex(), offset);
	}

	@Override
	public LineList cursorAt(int position) {
		return getBorderIterator(position);
	}

	@Override
	public int height() {
		int height = 0;
		for (LayoutBox line : lines) {
			height += line.height();
		}
		return height;
	}

	@Override
	public int totalWidth() {
		int length = 0;
		for (LayoutBox line : lines) {
			length += line.totalWidth();
		}
		return length;
	}

	@Override
	public int width() {
		int width = 0;
		for (LayoutBox line : lines) {
			width = Math.max(width, line.width());
		}
		return width;
	}
}
