package com.lanrobex.ooxml;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The paints of TableView's own parts: background, grid, headings (column headings over their
 * bounds, row headings plain; the highlighted ones of the selection), selection and text.
 */
public interface CellStyle {
	/** The default font, from which heading sizes and the width of "0" are measured. */
	void applyDefaultPaint(Paint paint);

	void applyGridPaint(Paint paint);

	/** Freeze lines and resize guides. */
	void applyHeadingPaint(Paint paint);

	void applyHighlightPaint(Paint paint);

	/** The sheet background. */
	void applyPaintBase(Paint paint);

	void applySelectionFillPaint(Paint paint);

	void applySelectionPaint(Paint paint);

	/** The outline of a heading cell. */
	void applyTextPaint(Paint paint);

	/** A row heading. */
	void setupBoldCellPaint(Paint paint);

	/** A highlighted row heading. */
	void setupBoldItalicCellPaint(Paint paint);

	/** A column heading filling bounds. */
	void setupCellPaint(Paint paint, Rect bounds);

	/** A highlighted column heading filling bounds. */
	void setupItalicCellPaint(Paint paint, Rect bounds);

	/** Heading text. */
	void setupTextPaint(Paint paint);
}
