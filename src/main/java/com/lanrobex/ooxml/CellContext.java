package com.lanrobex.ooxml;

import android.content.Context;

/**
 * Turns sheet measures into pixels at a zoom percentage: a point is 4/3 px at 100 % on a
 * screen of density 1 (96 dpi), a row height unit is a twip (1/20 point).
 */
public class CellContext {
	private final float density;
	private int scale = 100;

	public CellContext(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	private float pixelsPerPoint() {
		return 4f / 3f * density * scale / 100f;
	}

	/** A row height in twips, in pixels. */
	public int fromRowUnits(int twips) {
		return Math.round(twips / 20f * pixelsPerPoint());
	}

	/** A font size in points, in pixels. */
	public int getTextSize(short points) {
		return Math.round(points * pixelsPerPoint());
	}

	/** The zoom in percent. */
	public void setScale(int percent) {
		scale = percent;
	}

	/** A height in pixels, in twips. */
	public int toRowUnits(int pixels) {
		return Math.round(pixels * 20f / pixelsPerPoint());
	}
}
