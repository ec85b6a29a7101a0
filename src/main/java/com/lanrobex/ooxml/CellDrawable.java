package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lanrobex.sdk.view.excel.view.TableView;

/** What TableView draws for one cell: its background, then its content; and its text for copying. */
public interface CellDrawable {
	/** The cell's text as a copy of the selection gives it. */
	public default CharSequence describe() {
		return getText();
	}

	void drawBackground(Canvas canvas, Rect bounds);

	void drawCell(Canvas canvas, Paint paint, Rect bounds, TableView tableView);

	/** The text the cell shows, or null without text. */
	public default CharSequence getText() {
		return null;
	}
}
