package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class UnitConverter {

	/**
	 * Units per pixel. The defaults are the 96 dpi values: 144/96 = 1.5, 1440/96 = 15 and
	 * 914400/96 = 9525. 144 per inch means half-points.
	 */
	private static float pointFactor = 1.5F;

	private static float twipFactor = 15F;

	private static float emuFactor = 9525F;

	/**
	 * The zoom factor, 1.0 represents the default zoom level.
	 */
	private static float zoom = 1.0F;

	public static void configure(float zoom, DisplayMetrics metrics) {
		UnitConverter.zoom = zoom;
		float ydpi = metrics.ydpi;
		// The logical density is used instead of ydpi.
		ydpi = metrics.density * 160;

		// For example, density 2.0 gives 320 dpi, so twipFactor is 4.5 and pointFactor is 0.45.
		pointFactor = 144.0F / ydpi;
		twipFactor = 1440.0F / ydpi;
		emuFactor = 914400 / ydpi;
	}

	/**
	 * Gets the zoom level.
	 * 
	 * @return the zoom factor, 1.0 represents normal zoom (100%)
	 */
	public static float getZoom() {
		return zoom;
	}

	private static int twipsToPixels(int twips) {
		// Dividing the factor by zoom scales the result by zoom. For example, 1440 twips at 96 dpi
		// and zoom 2 give 192 px.
		float factor = twipFactor / zoom;
		float pixels = (twips) / factor;
		return Math.round(pixels);
	}

	/**
	 * Ignores zoom.
	 */
	public static int pointsToPixels(int point) {
		float pixels = (point / pointFactor);
		return Math.round(pixels);
	}

	/**
	 * Converts from points to pixels, then multiply the result with zoom
	 * coefficient. If the value will be used only for rendering task, call this
	 * method instead of {@link #pointsToPixels(int)}.
	 * 
	 * @param point
	 * @return
	 */
	public static int pointsToScaledPixels(int point) {
		float factor = pointFactor / zoom;
		float pixels = (point / factor);
		return Math.round(pixels);
	}

	public static int pixelsToPoints(int pixels) {
		float dcopss = (pixels * pointFactor);
		return Math.round(dcopss);
	}

	/**
	 * Converts from EMU to pixels, then multiply the result with zoom
	 * coefficient.
	 * 
	 * @param emu
	 * @return
	 */
	public static int emusToScaledPixels(int emu) {
		float factor = emuFactor / zoom;
		return Math.round(emu / factor);
	}

	public static int pixelsToEmus(int pixels) {
		return Math.round(pixels * emuFactor);
	}

	/**
	 * Converts pixels to EMUs, then multiply the result with zoom coefficient.
	 * If the result will be used only for rendering task, call this method
	 * instead of {@link #pixelsToEmus(int)}.
	 * 
	 * @param pixels
	 * @return
	 */
	public static int pixelsToScaledEmus(int pixels) {
		float factor = emuFactor / zoom;
		return Math.round(pixels * factor);
	}

	public static int horizontalTwipsToPixels(int twips) {
		return twipsToPixels(twips);
	}

	/**
	 * Converts from pixels to twips and multiply the result with zoom
	 * coefficient.
	 * 
	 * @param pixels
	 * @return
	 */
	public static int pixelsToScaledTwips(int pixels) {
		float factor = twipFactor / zoom;
		float twips = pixels * factor;
		return Math.round(twips);
	}

	public static int verticalTwipsToPixels(int twips) {
		return twipsToPixels(twips);
	}

	public static int leftTwipsToPixels(int twips) {
		return twipsToPixels(twips);
	}

	public static int topTwipsToPixels(int twips) {
		return twipsToPixels(twips);
	}

	/**
	 * All four edges use the same factor, so right and bottom are treated as coordinates like left
	 * and top.
	 */
	public static void convertRectToPixels(Rect rect, Rect pixelRect) {
		int left = leftTwipsToPixels(rect.left);
		int top = topTwipsToPixels(rect.top);
		int right = widthTwipsToPixels(rect.right);
		int bottom = verticalTwipsToPixels(rect.bottom);
		pixelRect.set(left, top, right, bottom);
	}

	public static int widthTwipsToPixels(int twips) {
		return twipsToPixels(twips);
	}

	/**
	 * Converts a width value according to its type.
	 */
	public static long convertLength(Width w) {
		// Types 2, 3 and 4 convert with the twip, EMU and point factor. Any other type is returned
		// unchanged.
		long value = w.getValue();
		switch (w.getType()) {
		case 2:
			return Math.round(value / (twipFactor / zoom));
		case 3:
			return Math.round(value / (emuFactor / zoom));
		case 4:
			// The division is integer division and truncates after rounding.
			return Math.round(value / (pointFactor / zoom)) / 100000;
		case 5:
			break;
		default:
			break;
		}
		return value;
	}

	/**
	 * Converts a raw length value according to its type.
	 */
	public static long convertRawLength(int type, double value) {
		switch (type) {
		case 2:
			return Math.round((value * (twipFactor / zoom)));
		case 3:
			return Math.round((value * (emuFactor / zoom)));
		case 4:
			// Goes the other way, from pixels to units. Type 4 is multiplied by 100000, matching
			// the division in convertLength.
			return Math.round(value * 100000.0 * (pointFactor / zoom));
		case 5:
			break;
		default:
			break;
		}

		return (long) value;
	}

	public static float toInches(int twips) {
		return twips / 1440.0F;
	}

}
