/*
 * Draws one laid-out chunk of a text run at baseline y from bounds.left. It first picks which
 * characters to draw, then applies caps and one effect (emboss, engrave, shadow or outline) with
 * the given paint.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

/**
 * Draw the text field with a given paint and a origin point.
 * 
 */
public final class PlainTextDrawable extends LayoutDrawable
{
	public CharSequence text;
	public int y;
	/**
	 * Document position of the first character of text; chunk positions minus this value give
	 * indices into text.
	 */
	public int offset;
	public Rect bounds;
	public Paint paint;
	public TextSpan span;
	public LayoutChunk chunk;

	@Override
	public final void draw(Canvas canvas)
	{
		String text = null;
		CharSequence source = null;
		int start = 0;
		int end = 0;
		// Hidden runs and field results draw the run's whole replacement text instead of the
		// chunk.
		if (this.span.isHidden() || this.span.isFieldResult())
		{
			source = this.span.getReplacementText();
			end = source.length();
		} else if (this.span.isDeleted() && DocumentSettings.getInstance().zoomMode == DocumentViewCallbacks.RevisingStyle.FinalStat)
		{
			// Do not draw
		} else
		{
			int cs = this.chunk.getStart();
			int ce = this.chunk.getEnd();
			char vChar = this.text.charAt(ce - 1 - this.offset);
			if (vChar == '\n' || vChar == '\ue002')
			{
				ce--;
			}
			source = this.text;
			start = cs - this.offset;
			end = ce - this.offset;
		}
		if (end - start <= 0)
		{
			return;
		}
		// Caps are drawn by upper-casing the slice and indexing the new string from 0, because
		// upper-casing can change its length.
		if (span.isAllCaps() || span.isSmallCaps())
		{
			text = source.subSequence(start, end).toString().toUpperCase();
			start = 0;
			end = text.length();
		}
		// Emboss draws a light gray copy 2 px right and down, engrave a black copy 1 px up and
		// left, and shadow a black copy 1 px right and down, each before the text in the paint's
		// own color, which is restored afterwards. The style set here stays on the paint.
		if (span.isEmboss())
		{
			paint.setStyle(Style.FILL);
			int c = paint.getColor();
			paint.setColor(Color.LTGRAY);
			canvas.drawText(text == null ? source : text, start, end, bounds.left + 2, y + 2, paint);
			paint.setColor(c);
			canvas.drawText(text == null ? source : text, start, end, bounds.left, y, paint);
		} else if (span.isEngrave())
		{
			paint.setStyle(Style.FILL);
			int c = paint.getColor();
			paint.setColor(Color.BLACK);
			canvas.drawText(text == null ? source : text, start, end, bounds.left - 1, y - 1, paint);
			paint.setColor(c);
			canvas.drawText(text == null ? source : text, start, end, bounds.left, y, paint);
		} else if (span.isShadow())
		{
			paint.setStyle(Style.FILL);
			int c = paint.getColor();
			paint.setColor(Color.BLACK);
			canvas.drawText(text == null ? source : text, start, end, bounds.left + 1, y + 1, paint);
			paint.setColor(c);
			canvas.drawText(text == null ? source : text, start, end, bounds.left, y, paint);
		} else if (span.isOutline())
		{
			// Outline strokes the glyphs at width 1 instead of filling them.
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(1);
			canvas.drawText(text == null ? source : text, start, end, bounds.left, y, paint);
		} else
		{
			paint.setStyle(Style.FILL);
			canvas.drawText(text == null ? source : text, start, end, bounds.left, y, paint);
		}
	}

	@Override
	public final String toString()
	{
		return String.format("PlainTextDrawable layerLevel:%d", 0);
	}
}
