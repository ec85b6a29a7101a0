package com.lanrobex.ooxml;

import android.graphics.Paint;
import android.graphics.Rect;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellStyle {
	public void applyDefaultPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyGridPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyHeadingPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyHighlightPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyPaintBase(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applySelectionFillPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applySelectionPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyTextPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setupBoldCellPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setupBoldItalicCellPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setupCellPaint(Paint p0, Rect p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setupItalicCellPaint(Paint p0, Rect p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setupTextPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
