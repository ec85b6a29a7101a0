package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lanrobex.sdk.view.excel.view.TableView;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface CellDrawable {
	public default CharSequence describe() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void drawBackground(Canvas p0, Rect p1);
	void drawCell(Canvas p0, Paint p1, Rect p2, TableView p3);
	public default CharSequence getText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
