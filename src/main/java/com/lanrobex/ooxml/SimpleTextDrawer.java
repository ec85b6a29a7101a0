/*
 * Draws only a cell's text, styled by its CellStyle and placed at the top of the bounds; it paints
 * no background, and nothing is drawn while the text is null.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.view.excel.view.TableView;

public final class SimpleTextDrawer implements CellDrawable {

	private CellStyle fontStyle;
	private String text;

	@Override
	public final void drawBackground(Canvas canvas, Rect bounds) {
		
				
	}

	@Override
	public final void drawCell(Canvas canvas, Paint paint, Rect bounds,
                               TableView tableView) {
		
		if (text != null) {
			fontStyle.setupTextPaint(paint);
			TextDrawUtils.drawTextTop(canvas, paint, text, bounds);
		}


	}

	@Override
	public final CharSequence getText() {
		
		return text;
	}
	
}
