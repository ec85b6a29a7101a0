package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * The column grid of a laid-out table: the w:tblGrid column widths in twips (none when the table
 * has no grid) and the widths in pixels the layout gave the columns.
 */
public class ColumnGrid {
	public int totalHeight;
	final List<Integer> twips;
	List<Integer> pixels = new ArrayList<Integer>();

	ColumnGrid(List<Integer> twips) {
		this.twips = twips != null ? twips : new ArrayList<Integer>();
	}

	/** The width, in pixels, of span columns from the given one. */
	public int spanWidth(int column, int span) {
		int width = 0;
		for (int i = column; i < column + span && i < pixels.size(); i++) {
			width += pixels.get(i);
		}
		return width;
	}
}
