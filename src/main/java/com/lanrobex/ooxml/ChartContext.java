package com.lanrobex.ooxml;

import android.graphics.Typeface;

/**
 * Units and metrics for drawing charts, equations and other embedded content: EMU, twips and
 * points to pixels at the current scale and dpi, fonts and text measuring.
 */
public interface ChartContext {
	float emuBaseToPixels(int p0);
	/** A line width in EMU, in pixels. */
	default float scaleLineWidth(int p0) {
		return emuToPixels(p0);
	}
	float emuToPixels(int p0);
	float emuToPixels(long p0);
	float emuToPixelsLegacy(int p0);
	float getBaseYdpi();
	ComponentFactory getColorProvider();
	Object getConfig();
	float getDpi();
	float getScale();
	StyleReference getStyleRef();
	TextMeasurer getTextMeasurer();
	TextPainter getTextPainter();
	Typeface getTypeface(FontProvider.FontId p0);
	int pixelsToEmu(float p0);
	int roundUnits(float p0);
	float scaleFontSize(int p0);
	float scaleLength(int p0);
	float scaleToPixels(int p0);
	void setScale(float p0);
	TextMeasurer textStyle();
	float toPixels(int p0);
	float twipsToPixels(int p0);
	float unitsToFloat(int p0);
}
