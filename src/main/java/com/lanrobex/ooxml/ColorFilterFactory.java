/*
 * Builds a color-matrix filter that darkens or lightens colors for a shade mode, and returns null
 * for any other mode.
 */
package com.lanrobex.ooxml;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import javax.annotation.Nullable;

public final class ColorFilterFactory {

	public static final ColorFilterFactory INSTANCE = new ColorFilterFactory();

	private ColorFilterFactory() {
	}

	@Nullable
	public static ColorFilter createFilter(GeomPath.ShadeMode mode) {
		switch (mode) {
		case Darken: {
			// Each color channel is multiplied by 0.6 and alpha is left unchanged, so a channel of
			// 200 becomes 120.
			ColorMatrix mat = new ColorMatrix(new float[]{
					0.6f, 0, 0, 0, 0,
					0, 0.6f, 0, 0, 0,
					0, 0, 0.6f, 0, 0,
					0, 0, 0, 1, 0
			});
			return new ColorMatrixColorFilter(mat);
		}

		case DarkenLess: {
			ColorMatrix mat = new ColorMatrix(new float[]{
					0.8f, 0, 0, 0, 0,
					0, 0.8f, 0, 0, 0,
					0, 0, 0.8f, 0, 0,
					0, 0, 0, 1, 0
			});
			return new ColorMatrixColorFilter(mat);
		}

		case Lighten: {
			// Channels are scaled by 0.6 and then offset by 40 percent of 255, which blends toward
			// white: 100 becomes 60 + 102 = 162, and 255 stays 255.
			ColorMatrix mat = new ColorMatrix(new float[]{
					0.6f, 0, 0, 0, 0xff * 0.4f,
					0, 0.6f, 0, 0, 0xff * 0.4f,
					0, 0, 0.6f, 0, 0xff * 0.4f,
					0, 0, 0, 1, 0
			});
			return new ColorMatrixColorFilter(mat);
		}

		case LightenLess: {
			// Same blend at 20 percent: 100 becomes 80 + 51 = 131.
			ColorMatrix mat = new ColorMatrix(new float[]{
					0.8f, 0, 0, 0, 0xff * 0.2f,
					0, 0.8f, 0, 0, 0xff * 0.2f,
					0, 0, 0.8f, 0, 0xff * 0.2f,
					0, 0, 0, 1, 0
			});
			return new ColorMatrixColorFilter(mat);
		}

		default:
			return null;

		}
	}
}
