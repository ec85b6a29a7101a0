package com.lanrobex.ooxml;

import android.graphics.Typeface;

/**
 * Units and metrics for drawing charts, equations and other embedded content: EMU, twips and
 * points to pixels at the current scale and dpi, fonts and text measuring.
 */
public interface ChartContext {
	float emuBaseToPixels(int length);
	/** A line width in EMU, in pixels. */
	default float scaleLineWidth(int width) {
		return emuToPixels(width);
	}
	float emuToPixels(int length);
	float emuToPixels(long length);
	float emuToPixelsLegacy(int length);
	float getBaseYdpi();
	ThemeStyles getColorProvider();
	Object getConfig();
	float getDpi();
	float getScale();
	StyleReference getStyleRef();
	TextMeasurer getTextMeasurer();
	TextPainter getTextPainter();
	Typeface getTypeface(FontProvider.FontId fontID);
	int pixelsToEmu(float length);
	int roundUnits(float length);
	float scaleFontSize(int fontSize);
	float scaleLength(int length);
	float scaleToPixels(int length);
	void setScale(float scale);
	TextMeasurer textStyle();
	float toPixels(int length);
	float twipsToPixels(int length);
	float unitsToFloat(int units);
}
