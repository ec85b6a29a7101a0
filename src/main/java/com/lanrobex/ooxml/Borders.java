package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import java.util.List;

/**
 * A cell of a laid-out Word table: its text range, grid column and span, and what its properties
 * give the layout (vertical alignment, background and shading, margins in twips, borders). The
 * width and height are those of its box.
 */
public class Borders extends DocumentPart {
	public Alignment alignment = Alignment.TOP;
	public int background;
	public BorderSpec[] borderSpecs;
	/**
	 * A cell's place in a vertical merge, which decides the lines it draws: topEdge starts one
	 * (top, no bottom), bottomEdge continues it (no top, no bottom), rightEdge ends it (bottom).
	 */
	public boolean topEdge;
	public boolean bottomEdge;
	public boolean rightEdge;
	public final BoxCell box = new BoxCell(this);
	/** A continuing cell of a vertical merge is hidden, with the cells from the merge's first (mergedCells); its last is merged (TableModel). */
	public boolean hidden;
	public boolean merged;
	public List<Borders> mergedCells;
	public Rect margins = new Rect();
	public Row row;
	public int shade;
	public int shadeColor;
	public int span = 1;
	private int start;
	private int end;
	private int level;
	private int column;
	/** The cell's w:vMerge: it restarts a merge, or it continues the one above; inMerge when TableModel found the merge. */
	boolean restart;
	boolean continuation;
	boolean inMerge;

	Borders(Row row, int start, int end, int level, CellProperties props, TableProperties5 table) {
		this.row = row;
		this.start = start;
		this.end = end;
		this.level = level;
		span = Math.max(1, props.getAlignment());
		switch (props.getSpacing()) {
		case 1:
			alignment = Alignment.CENTER;
			break;
		case 3:
			alignment = Alignment.BOTTOM;
			break;
		default:
			alignment = Alignment.TOP;
		}
		background = props.getBackground();
		shadeColor = props.getForeground();
		shade = props.getIndent(level);
		restart = props.isEnabled();
		continuation = props.isUnset();
		borderSpecs = props.getBorders();
		// margins the cell leaves unset are the table's default cell margins, else none
		props.copyMarginsTo(margins, 0);
		Rect defaults = new Rect();
		table.fillMargins(defaults, 0);
		margins.set(side(margins.left, defaults.left), side(margins.top, defaults.top), side(margins.right, defaults.right),
				side(margins.bottom, defaults.bottom));
	}

	private static int side(int cell, int table) {
		return cell >= 0 ? cell : Math.max(table, 0);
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
	}

	/** The table nesting level of the cell's text. */
	public int getIndex() {
		return level;
	}

	/** The grid column the cell starts in. */
	public int getColumn() {
		return column;
	}

	public void setColumnStart(int column) {
		this.column = column;
	}

	/** Whether the cell is in a vertical merge (its first cell too): it adds to its row's height only through the merge. */
	public boolean isContinuation() {
		return inMerge;
	}

	/**
	 * The sides the cell leaves unset take the table's borders (left, top, right, bottom, inside
	 * horizontal, inside vertical): the outer ones on the table's edges, the inside ones within.
	 */
	void resolveBorders(BorderSpec[] table, boolean left, boolean top, boolean right, boolean bottom) {
		BorderSpec[] sides = { left ? table[0] : table[5], top ? table[1] : table[4], right ? table[2] : table[5],
				bottom ? table[3] : table[4] };
		for (int i = 0; i < sides.length; i++) {
			if (borderSpecs[i] == BorderSpec.NONE) {
				borderSpecs[i] = sides[i];
			}
		}
	}

	public int getWidth() {
		return box.width;
	}

	@Override
	public int getHeight() {
		return box.height;
	}

	public void setWidth(int width) {
		box.width = width;
	}

	/** Vertical alignment of a cell's content. */
	public enum Alignment {
		TOP, CENTER, BOTTOM
	}
	/** One side's border: its line width and ARGB colour. */
	public static class BorderSpec {
		public static final BorderSpec NONE = new BorderSpec(0, 0);
		public static final BorderSpec EMPTY = new BorderSpec(0, 0);
		public static final BorderSpec DEFAULT = new BorderSpec(0, 0xFF000000);
		public final int width;
		public final int color;
		public BorderSpec(int width, int color) {
			this.width = width;
			this.color = color;
		}
		/** The border property for this spec; NONE and DEFAULT both give DEFAULT_BORDER. */
		public BorderValue toValue() {
			if (this == EMPTY) {
				return BorderValue.EMPTY_BORDER;
			}
			if (this == NONE || this == DEFAULT) {
				return BorderValue.DEFAULT_BORDER;
			}
			return BorderValue.create(width, 4, Color5.of(color));
		}
		/** Draws the line in its colour with the paint's stroke; an unset or empty border draws nothing. */
		public void draw(Canvas canvas, int x1, int y1, int x2, int y2, Paint paint) {
			if (this == NONE || this == EMPTY) {
				return;
			}
			int old = paint.getColor();
			paint.setColor(color);
			canvas.drawLine(x1, y1, x2, y2, paint);
			paint.setColor(old);
		}
	}
}
