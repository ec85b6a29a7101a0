package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text in a text style on the canvas it is given: the runs, labels and underlines of text
 * lines and chart labels.
 */
public class TextPainter {
	public Canvas canvas;
	public final TextMeasurer textStyle;

	public TextPainter(TextMeasurer textStyle) {
		this.textStyle = textStyle;
	}

	public void drawText(CharSequence text, int start, int end, float x, float y) {
		canvas.drawText(text, start, end, x, y, textStyle.getPaint());
	}

	/** A line of the text's thickness under a stretch of text, half a descent below the baseline. */
	public void drawUnderline(float length, float x, float y) {
		Paint paint = textStyle.getPaint();
		float underlineY = y + textStyle.baseDescent() / 2f;
		Paint.Style style = paint.getStyle();
		float width = paint.getStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(textStyle.getThickness());
		canvas.drawLine(x, underlineY, x + length, underlineY, paint);
		paint.setStyle(style);
		paint.setStrokeWidth(width);
	}

	public float measureText(String text) {
		return textStyle.measureText(text);
	}

	public float getTextHeight() {
		return textStyle.getLineHeight();
	}

	public float getDescent() {
		return textStyle.getDescent();
	}

	public Paint getPaint() {
		return textStyle.getPaint();
	}
}
