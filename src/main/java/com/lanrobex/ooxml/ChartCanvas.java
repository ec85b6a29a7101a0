/*
 * Wraps an Android Canvas with two long-lived paints. The first, paint, is shared by the shape
 * calls: drawBorder, fillPath and fillRect set its colour, while drawLine uses whatever colour was
 * set last. The second is an anti-aliased textPaint whose colour, size and typeface are set
 * through the setters, so callers set the font state before drawing text. The drawing text helpers
 * skip null or empty strings, then truncate, wrap or rotate the text before handing it to the
 * canvas.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class ChartCanvas {
	public Canvas canvas;
	public Paint paint;
	public TextPaint textPaint;

	public ChartCanvas(Canvas canvas) {
		this.canvas = canvas;
		paint = new Paint();
		textPaint = new TextPaint(1);
	}

	/**
	 * Each line runs one pixel outside its edge, so the frame surrounds the rectangle instead of
	 * covering its outermost pixels.
	 */
	public final void drawBorder(Rect rect, int color) {
		paint.setColor(color);
		this.canvas.drawLine(rect.left - 1, rect.top - 1, rect.right + 1,
				rect.top - 1, paint);
		this.canvas.drawLine(rect.left - 1, rect.top - 1, rect.left - 1,
				rect.bottom + 1, paint);
		this.canvas.drawLine(rect.left - 1, rect.bottom + 1, rect.right + 1,
				rect.bottom + 1, paint);
		this.canvas.drawLine(rect.right + 1, rect.top - 1, rect.right + 1,
				rect.bottom + 1, paint);
	}

	public final void drawText(String text, float x, float y) {
		if ((text == null) || (text.length() <= 0))
			return;
		this.canvas.drawText(text, x, y, this.textPaint);
	}

	public final void drawRotatedText(String text, float x, float y) {
		if ((text == null) || (text.length() <= 0))
			return;
		// Shifts the anchor down half a line, then maps it into the frame rotated by -45 degrees,
		// where 0.7071068 is cos 45 and sin 45. For example, x 100, y 50 and spacing 20 give y2 60
		// and local point (28.3, 113.1), so the text starts at screen point (100, 60) and climbs
		// to the right.
		float y2 = y + this.textPaint.getFontSpacing() / 2.0F;
		this.canvas.save();
		this.canvas.rotate(-45.0F);
		this.canvas.drawText(text, (x - y2) * 0.7071068F,
				(x + y2) * 0.7071068F, this.textPaint);
		this.canvas.restore();
	}

	public final void drawTruncatedText(String text, float x, float y, float w) {
		if ((text == null) || (text.length() <= 0))
			return;
		// The ellipsis is prefixed so that its width counts against w. If the running width
		// reaches w at index k, the method draws text.substring(0, k-5) plus "...", so k 10 draws
		// five characters. When k-1 is below 4 nothing is drawn, and text that never reaches w is
		// drawn whole.
		String text2 = "...".concat(text);
		int length2 = text2.length();
		float[] widths = new float[length2];
		this.textPaint.getTextWidths(text2, widths);
		float sum = 0.0F;
		int i = 0;
		for (; i < length2; i++) {
			sum += widths[i];
			if (sum >= w)
				break;
		}
		if (i < length2) {
			i--;
			if (i >= 4) {
				String text3 = text.substring(0, i - 4);
				this.canvas.drawText(String.valueOf(text3).concat("..."), x, y,
						this.textPaint);
			}
		} else {
			this.canvas.drawText(text, x, y, this.textPaint);
		}
	}

	public final void drawWrappedText(String text, Rect rect, int vAlign) {
		if (text == null) {
			return;
		}
		int length = text.length();
		if ((length <= 0))
			return;
		float[] widths = new float[length];
		this.textPaint.getTextWidths(text, widths);
		float ww = rect.width();
		float lineHeight = this.textPaint.getFontSpacing();
		int lastWrap = 0;
		float lastLength = 0.0f;
		float x = 0.0F;
		float y = rect.top + -this.textPaint.getFontMetrics().ascent;
		Rect bounds = new Rect();
		int ok = 0;
		int i = 0;
		while (i < length) {
			x = 0.0F;
			// find the last break position that still fits into the rectangle width
			while (true) {
				if (i >= length) {
					lastLength = x;
					lastWrap = length;
					break;
				}
				char c = text.charAt(i);
				boolean foundWrap = (c == ' ') || (c == '\t');
				if (foundWrap) {
					lastWrap = i;
					lastLength = x;
				}
				if (c == '\n') {
					lastLength = x;
					lastWrap = i;
					break;
				}
				x += widths[i];
				if (x > ww)
					break;
				i++;
			}
			if (lastWrap > 0 && lastWrap >= ok) {
				float j = ww - lastLength;
				j /= 2.0F;
				x = rect.left + j;
				String ss = text.substring(ok, lastWrap);
				this.textPaint.getTextBounds(text, ok, lastWrap, bounds);
				int dx = bounds.height() / 4;
				bounds.left += x - dx;
				bounds.top += y - dx;
				bounds.right += x + dx;
				bounds.bottom += dx + y;
				this.canvas.drawRect(bounds, this.paint);
				this.canvas.drawText(ss, x, y, this.textPaint);
				y += lineHeight;
				if (lastWrap < length) {
					// Skips the break character, so the space, tab or newline does not start the
					// next line.
					ok = lastWrap + 1;
					i = ok;
					continue;
				}
				return;
			} else {
				this.canvas.drawText(text, rect.left, rect.top, this.textPaint);
				return;
			}
		}
	}

	public final void fillPath(Path path, int color) {
		this.paint.setColor(color);
		// The previous style is put back after the fill, so later draws with paint keep it.
		Paint.Style oldStyle = this.paint.getStyle();
		this.paint.setStyle(Paint.Style.FILL);
		this.canvas.drawPath(path, this.paint);
		this.paint.setStyle(oldStyle);
	}

	public final void fillRect(Rect rect, int color) {
		this.paint.setColor(color);
		this.canvas.drawRect(rect, this.paint);
	}

	public final float getAscent() {
		return this.textPaint.getFontMetrics().ascent;
	}

	public final float getDescent() {
		return this.textPaint.getFontMetrics().descent;
	}

	/**
	 * The width comes from getTextBounds, which is the ink extent and not the advance width; empty
	 * text gives 0.
	 */
	public final float measureText(String text) {
		float width = 0.0F;
		int length = text.length();
		Rect bounds = new Rect();
		if (length > 0) {
			this.textPaint.getTextBounds(text, 0, length, bounds);
			width = bounds.width();
		}
		return width;
	}

	public final void drawLine(float x1, float y1, float x2, float y2) {
		this.canvas.drawLine(x1, y1, x2, y2, this.paint);
	}

	public final void setPaintColor(int color) {
		this.paint.setColor(color);
	}

	public final void setNormalFont() {
		Typeface font = Typeface.create("Verdana", Typeface.NORMAL);
		this.textPaint.setTypeface(font);
	}

	public final void setTextColor(int color) {
		this.textPaint.setColor(color);
	}

	public final void setTextSize(float size) {
		this.textPaint.setTextSize(size);
	}

	public final void setBoldFont() {
		Typeface font = Typeface.create("Verdana", Typeface.BOLD);
		this.textPaint.setTypeface(font);
	}
}
