package com.lanrobex.ooxml;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The vertical metrics of a run in a line, in pixels: ascent above the baseline, descent below
 * it, leading, the height of a lower-case x, and baselineOffset, how far the text's bottom lies
 * below the baseline. A line's metrics are the largest of its runs' (merge).
 */
public class RunMetrics implements Cloneable {
	public int ascent;
	public int baselineOffset;
	public int descent;
	public int leading;
	public int xHeight;

	public RunMetrics copy() {
		try {
			return (RunMetrics) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The metrics of the font the paint is set to. */
	public static RunMetrics fromPaint(PaintState paint) {
		RunMetrics style = new RunMetrics();
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		style.ascent = -metrics.ascent;
		style.descent = metrics.descent;
		style.leading = metrics.leading;
		style.baselineOffset = metrics.descent;
		Rect x = new Rect();
		paint.getTextBounds("x", 0, 1, x);
		style.xHeight = -x.top;
		return style;
	}

	public static RunMetrics from(PaintState paint) {
		return fromPaint(paint);
	}

	/** An object of that height standing on the baseline (a picture). */
	public static RunMetrics fromSize(int height) {
		RunMetrics style = new RunMetrics();
		style.ascent = height;
		return style;
	}

	/** An object taking that extent above the baseline (an inline drawing). */
	public static RunMetrics fromWidth(int extent) {
		return fromSize(extent);
	}

	/** Text of a tracked change not shown: it takes the given height only. */
	public static RunMetrics forRevision(int height) {
		return fromSize(height);
	}

	public int getHeight() {
		return ascent + descent;
	}

	public void merge(RunMetrics other) {
		ascent = Math.max(ascent, other.ascent);
		descent = Math.max(descent, other.descent);
		leading = Math.max(leading, other.leading);
		xHeight = Math.max(xHeight, other.xHeight);
		baselineOffset = Math.max(baselineOffset, other.baselineOffset);
	}
}
