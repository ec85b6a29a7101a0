/*
 * Converts document lengths to pixels from the device's display metrics, with a zoom factor
 * applied on top. The base densities are read once in the constructor, and setScale recomputes the
 * scaled ones from them. Each conversion multiplies by a density and divides by a fixed per-unit
 * constant. Loading typefaces is left to subclasses.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import javax.annotation.Nonnull;

/**
 * Common metrics values for rendering in pixels.
 */
public abstract class DisplayScale implements ChartContext {
	private float scale;
	private final float baseDpi;
	private float dpi;
	private final float baseXdpi;
	private float xdpi;
	private final float baseYdpi;
	private float ydpi;
	private boolean useXdpi;

	public DisplayScale(@Nonnull Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		this.scale = 1.0f;
		this.baseDpi = this.dpi = metrics.densityDpi;
		this.baseXdpi = this.xdpi = metrics.xdpi;
		this.baseYdpi = this.ydpi = metrics.ydpi;
	}

	@Override
	public void setScale(float scale) {
		this.scale = scale;
		this.dpi = this.baseDpi * scale;
		this.xdpi = this.baseXdpi * scale;
		this.ydpi = this.baseYdpi * scale;
	}

	@Override
	public final float getDpi() {
		return dpi;
	}

	@Override
	public final float getBaseYdpi() {
		return baseYdpi;
	}

	@Override
	public final float emuToPixels(int length) {
		// At 160 dpi, a length of 914400 converts to 160 pixels.
		return dpi * length / 914400.0f;
	}

	@Override
	public final float emuToPixels(long length) {
		return dpi * length / 914400.0f;
	}

	@Override
	public final float emuBaseToPixels(int length) {
		// Uses the unscaled density, so the result ignores setScale.
		return baseDpi * length / 914400.0f;
	}

	@Override
	public final float twipsToPixels(int length) {
		if (useXdpi)
			return xdpi * length / 7200.0f;
		else
			return dpi * length / 7200.0f;
	}

	@Override
	public final int pixelsToEmu(float length) {
		// Inverse of emuToPixels at the scaled density; the cast truncates toward zero.
		return (int) (length * 914400.0f / dpi);
	}

	@Deprecated
	@Override
	public final float emuToPixelsLegacy(int length) {
		return dpi * length / 914400.0f;
	}

	@Override
	public final Typeface getTypeface(final FontProvider.FontId fontID) {
		return loadTypeface(fontID.getFontName());
	}

	/** The typeface of the named font. */
	protected abstract Typeface loadTypeface(String name);

}
