package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** A row of a laid-out Word table: its text range, its cells and the line the layout gives it. */
public class Row extends DocumentPart {
	public final List<Borders> cells = new ArrayList<Borders>();
	public final LineRow lineRow = new LineRow(this);
	public final TableModel table;
	/** The row's least height (w:trHeight), in twips; 0 when the height is automatic. */
	public int twipsWidth;
	private int start;
	private int end;

	Row(TableModel table, int start, int end, TableRowProperties props) {
		this.table = table;
		this.start = start;
		this.end = end;
		twipsWidth = props.getAlignment();
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public int getEnd() {
		return end;
	}

	@Override
	public void shift(int delta) {
		start += delta;
		end += delta;
		for (Borders cell : cells) {
			cell.shift(delta);
		}
	}

	public int getWidth() {
		return lineRow.width;
	}

	@Override
	public int getHeight() {
		return lineRow.height;
	}

	public void setWidth(int width) {
		lineRow.width = width;
	}
}
