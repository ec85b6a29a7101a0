package com.lanrobex.ooxml;

import android.graphics.Typeface;

/**
 * Units and metrics for drawing charts, equations and other embedded content: EMU, twips and
 * points to pixels at the current scale and dpi, fonts and text measuring.
 */
public interface ChartContext {
	float emuBaseToPixels(int p0);
	float emuToPixels(Object p0);
	float emuToPixelsLegacy(int p0);
	float getBaseYdpi();
	ComponentFactory getColorProvider();
	Object getConfig();
	float getDpi();
	float getScale();
	StyleReference getStyleRef();
	TextMeasurer getTextMeasurer();
	TextPainter getTextPainter();
	Typeface getTypeface(Object p0);
	int pixelsToEmu(float p0);
	int roundUnits(float p0);
	Object scaleFontSize(int p0);
	float scaleLength(int p0);
	Object scaleToPixels(int p0);
	void setScale(float p0);
	CharProps textStyle();
	float toPixels(int p0);
	Object twipsToPixels(int p0);
	float unitsToFloat(int p0);
}
