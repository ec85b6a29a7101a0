package com.lanrobex.ooxml;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;

/**
 * The colour filters for a:path@fill: darken scales the fill colour to 60%, darkenLess to 80%;
 * lighten mixes it 40% towards white, lightenLess 20%. Norm and None need no filter (null).
 */
public class PathFillFilters {
	public static final PathFillFilters INSTANCE = new PathFillFilters();

	private static final ColorFilter DARKEN = new LightingColorFilter(0x999999, 0);
	private static final ColorFilter DARKEN_LESS = new LightingColorFilter(0xcccccc, 0);
	private static final ColorFilter LIGHTEN = new LightingColorFilter(0x999999, 0x666666);
	private static final ColorFilter LIGHTEN_LESS = new LightingColorFilter(0xcccccc, 0x333333);

	public static ColorFilter forMode(GeomPath.ShadeMode mode) {
		if (mode == null) {
			return null;
		}
		switch (mode) {
		case Darken:
			return DARKEN;
		case DarkenLess:
			return DARKEN_LESS;
		case Lighten:
			return LIGHTEN;
		case LightenLess:
			return LIGHTEN_LESS;
		default:
			return null;
		}
	}
}
