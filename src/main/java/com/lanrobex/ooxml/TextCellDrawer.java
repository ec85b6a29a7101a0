/*
 * Fills the cell bounds with a paint that the CellStyle sets up for the chosen bold and italic
 * flags, then sets up the same paint for text and draws any text centred on top. setTextStyle
 * stores the text and the flags.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

public final class TextCellDrawer implements CellDrawable {

	private CellStyle fontStyle;
	private String text;
	private boolean bold;
	private boolean italic;

	public TextCellDrawer(CellStyle fontStyle) {
		super();
		this.fontStyle = fontStyle;
	}

	@Override
	public final void drawBackground(Canvas canvas, Rect bounds) {

	}

	@Override
	public final void drawCell(Canvas canvas, Paint paint, Rect bounds,
                               TableView tableView) {
		// Only the non-bold variants receive the bounds.
		if (!italic) {
			if (!bold) {
				fontStyle.setupCellPaint(paint, bounds);
			} else {
				fontStyle.setupBoldCellPaint(paint);
			}
		} else {
			if (!bold) {
				fontStyle.setupItalicCellPaint(paint, bounds);
			} else {
				fontStyle.setupBoldItalicCellPaint(paint);
			}
		}
		// The fill comes before the text so the text stays visible.
		canvas.drawRect(bounds, paint);
		if (text != null) {
			fontStyle.setupTextPaint(paint);
			TextDrawUtils.drawTextCentered(canvas, paint, text, bounds);
		}
	}

	@Override
	public final CharSequence getText() {
		return text;
	}

	public final void setTextStyle(String text, boolean b, boolean i) {
		this.text = text;
		bold = b;
		italic = i;
	}

}
