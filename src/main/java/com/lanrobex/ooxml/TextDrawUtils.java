/*
 * Draws one line of text in a Rect, either centred in both directions or pinned to its top-left
 * corner, using font metrics to place the baseline.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class TextDrawUtils {

	/**
	 * Shared metrics instance reused across calls.
	 */
	private static Paint.FontMetricsInt metricsCache = new Paint.FontMetricsInt();

	/**
	 * The offsets are clamped at 0, so oversized text starts at the left or top edge. For example,
	 * width 100, text 40 gives x = (100 - 40 + 2) / 2 = 31; the negative ascent is then subtracted
	 * to turn the top offset into a baseline.
	 */
	public static void drawTextCentered(Canvas canvas, Paint paint,
			String text, Rect bounds) {
		int textWidth = (int) (paint.measureText(text) + 0.5);
		paint.getFontMetricsInt(metricsCache);
		int textHeight = metricsCache.descent - metricsCache.ascent;

		int x = (bounds.width() - textWidth + 2) / 2;
		if (x < 0) {
			x = 0;
		}
		int y = (bounds.height() - textHeight + 2) / 2;
		if (y < 0) {
			y = 0;
		}
		y -= metricsCache.ascent;
		canvas.drawText(text, x + bounds.left, y + bounds.top, paint);
	}

	public static void drawTextTop(Canvas canvas, Paint paint, String text,
			Rect bounds) {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		canvas.drawText(text, bounds.left, bounds.top - metrics.ascent, paint);
	}

}
