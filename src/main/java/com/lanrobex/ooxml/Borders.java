package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lanrobex.ooxml.LineStyles.Alignment;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Borders extends DocumentPart {
	public Alignment alignment;
	public int background;
	public BorderSpec[] borderSpecs;
	public boolean bottomEdge;
	public BoxCell box;
	public boolean hidden;
	public Row line;
	public Rect margins;
	public boolean merged;
	public List<Borders> mergedCells;
	public Table2 owner;
	public boolean rightEdge;
	public Row row;
	public int shade;
	public int shadeColor;
	public int span;
	public boolean topEdge;
	public boolean contains(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getColumn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isContinuation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean overlaps(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColumnStart(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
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
		/** Draws the line with the paint as the caller has set it up. */
		public void draw(Canvas canvas, int x1, int y1, int x2, int y2, Paint paint) {
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}
}
