/*
 * Represents a colour as a base value plus an optional list of colour filters, with factories for
 * literal RGB, HSL, theme-slot, colour-slot and preset-name colours. resolve asks the subclass for
 * a packed ARGB base and then applies each filter in list order, so the order of filters changes
 * the result. RGB and HSL colours are fixed at creation. ColorReference and SystemColor look up
 * their base in the LayoutContext at resolve time and resolve that colour in turn, so a chain of
 * references ends at a literal colour. isEqualTo compares only the kind and the base key, never
 * the filters.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

import javax.annotation.Nullable;

public abstract class Color2 implements Property{

	/**
	 * All four channels are 0, so this resolves to the packed int 0.
	 */
	public static final Color2 TRANSPARENT = Color2.argbHex(0);
	public static final Color2 BLACK = Color2.argbHex(0xFF000000);
	public static final Color2 RED = Color2.argbHex(0xFFFF0000);
	public static final Color2 WHITE = Color2.argbHex(0xFFFFFFFF);
	/** The text colour of the colour scheme. */
	public static final Color2 DEFAULT = Color2.schemeColorOf(LayoutContext.SchemeSlot.TextColor);
	/**
	 * Null when a colour has no filters; resolve then returns the base unchanged.
	 */
	private ImmutableList<? extends AbstractColorFilter> transforms;

	public static Color2 rgbPercent(int red, int green, int blue) {
		return new RgbColor(RgbColor.ColorModel.RgbColorModelPercentage, Color.rgb(red / 1000000, green / 1000000, blue / 1000000));
	}

	public static Color2 rgbPercentWithTransforms(int red, int green, int blue,
										  ImmutableList<? extends AbstractColorFilter> transforms) {
		return new RgbColor(Color.rgb(red / 1000000, green / 1000000, blue / 1000000), transforms);
	}

	public static Color2 rgbHex(int rgb) {
		// Takes 0xRRGGBB; the top byte is masked off and Color.rgb makes the result opaque, so
		// 0x123456 becomes 0xFF123456.
		return new RgbColor(RgbColor.ColorModel.RgbColorModelHex, Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF));
	}

	// argb = a << 24 | r << 16 | g << 8 | b
	public static Color2 argbHex(int argb) {
		// Unlike rgbHex the top byte is kept as alpha, so 0x80FF0000 is half-transparent red.
		return new RgbColor(RgbColor.ColorModel.RgbColorModelHex, Color.argb((argb >> 24) & 0xFF, (argb >> 16) & 0xFF,
				(argb >> 8) & 0xFF, argb & 0xFF));
	}

	public static Color2 rgbHexWithTransforms(int rgb, @Nullable ImmutableList<? extends AbstractColorFilter> transforms) {
		return new RgbColor(Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF), transforms);
	}

	@Deprecated
	public static Color2 colorWithAlpha(int transparent, int argb) {
		Color2 result = argbHex(argb);
		// Scales an alpha of 0 to 255 onto 0 to 100000 for the filter: 255 gives 100000 and 128
		// gives 128*100000/255.0, about 50196.08, truncated to 50196; the filter list replaces any
		// the colour had.
		ImmutableList<? extends AbstractColorFilter> props = ColorTransforms.of(new AlphaColorFilter((int) (transparent * 1000 * 100 / 255.0)));
		result.transforms = props;
		return result;
	}

	public static Color2 hslColor(int hue, int sat, int lum) {
		float red;
		float green;
		float blue;
		if (sat == 0) {
			// gray
			int gray = (int) ((((lum / 1000) / 100f) * 255f));
			return new RgbColor(RgbColor.ColorModel.HslColor, Color.rgb(gray, gray, gray));
		} else {
			// Hue arrives in 60000ths of a degree; the integer division leaves whole degrees, and
			// h / 360 below turns them into a fraction of the circle.
			float h = hue / 60000;
			float l = (((lum / 1000) / 100f));
			float s = (((sat / 1000) / 100f));
			// For hue 0, sat 100000 and lum 50000: l = 0.5 and s = 1, so q = 0.5 + 1 - 0.5 = 1 and
			// p = 0; red samples at 1/3 and gives q = 1, green at 0 gives 0, blue at -1/3 wraps to
			// 2/3 and gives about 0, so the colour is red.
			float q = l < 0.5 ? l * (1 + s) : (l + s - (l * s));
			float p = 2 * l - q;
			// Red and blue sample the curve one third of the circle ahead of and behind green.
			red = colorHelper(p, q, (h / 360) + 0.33333334f);
			green = colorHelper(p, q, h / 360);
			blue = colorHelper(p, q, (h / 360) - 0.33333334f);

		}
		return new RgbColor(RgbColor.ColorModel.HslColor, Color.rgb((int) (red * 255), (int) (green * 255), (int) (blue * 255)));
	}

	public static Color2 hslColorWithTransforms(int hue, int sat, int lum, ImmutableList<? extends AbstractColorFilter> transforms) {
		float red;
		float green;
		float blue;
		if (sat == 0) {
			// gray
			int gray = (int) ((((lum / 1000) / 100f)  * 255f));
			return new RgbColor(Color.rgb(gray, gray, gray), transforms);
		} else {
			float h = hue / 60000;
			float l = (((lum / 1000) / 100f));
			float s = (((sat / 1000) / 100f));
			float q = l < 0.5 ? l * (1 + s) : (l + s - (l * s));
			float p = 2 * l - q;
			red = colorHelper(p, q, (h / 360) + 0.33333334f);
			green = colorHelper(p, q, h / 360);
			blue = colorHelper(p, q, (h / 360) - 0.33333334f);

		}
		return new RgbColor(Color.rgb((int) (red * 255), (int) (green * 255), (int) (blue * 255)), transforms);
	}

	public static Color2 schemeColorOf(ThemeSlot colorKind) {
		return new SystemColor(colorKind);
	}

	public static Color2 schemeColorOfWithTransforms(ThemeSlot colorKind,
											 ImmutableList<? extends AbstractColorFilter> transforms) {
		return new SystemColor(colorKind, transforms);
	}

	public static Color2 colorReferenceOf(LayoutContext.ColorSlot colorRef) {
		return new ColorReference(colorRef);
	}

	public static Color2 colorReferenceOfWithTransforms(LayoutContext.ColorSlot colorRef,
												ImmutableList<? extends AbstractColorFilter> transforms) {
		return new ColorReference(colorRef, transforms);
	}

	public static Color2 presetColor(PresetColorName presetColor) {
		return new SchemeColor(presetColor);
	}

	public static Color2 presetColorWithTransforms(PresetColorName presetColor,
										   ImmutableList<? extends AbstractColorFilter> transforms) {
		return new SchemeColor(presetColor, transforms);
	}

	// Computes one channel (0..1) of an HSL color from the hue offset of that channel.
	private static float colorHelper(float p, float q, float color) {
		if (color < 0) {
			color += 1;
		}
		if (color > 1) {
			color -= 1;
		}
		if (color < (1 / 6f)) {
			return (p + ((q - p) * 6 * color));
		} else if ((color >= (1 / 6f)) && (color < (1 / 2f))) {
			return q;
		} else if (((1 / 2f) <= color) && (color < (2 / 3f))) {
			return (p + ((q - p) * 6 * ((2 / 3f) - color)));
		} else {
			return p;
		}
	}

	public Color2() {

	}

	public Color2(ImmutableList<? extends AbstractColorFilter> transforms) {
		this.transforms = transforms;
	}

    /**
     * Each filter receives the previous one's output, so the base passes through the list from
     * first to last.
     */
    public final int resolve(LayoutContext context) {
		int base = resolveBase(context);
		if (transforms != null) {
			for (int i = 0; i < transforms.size(); i++) {
				AbstractColorFilter transform = transforms.get(i);
				base = transform.transform(base);
			}
		}
		return base;
	}

	protected abstract int resolveBase(LayoutContext context);

	public static class ColorReference extends Color2 {
		private LayoutContext.ColorSlot colorRef;

		ColorReference(LayoutContext.ColorSlot colorRef) {
			super();
			this.colorRef = colorRef;
		}

		ColorReference(LayoutContext.ColorSlot colorRef, ImmutableList<? extends AbstractColorFilter> transforms) {
			super(transforms);
			this.colorRef = colorRef;
		}


		@Override
		protected final int resolveBase(LayoutContext context) {
			// The slot's colour is looked up in the current context and resolved there, so it may
			// itself be a reference with its own filters.
			Color2 color = context.getColor(colorRef);
			return color.resolve(context);
		}

		@Override
		public final boolean isEqualTo(Property other) {
			// Only the slot is compared; two references to one slot are equal even if their
			// filters differ.
			if (ColorReference.class.isInstance(other)) {
				ColorReference otherColor = (ColorReference) other;
				return this.colorRef == otherColor.colorRef;
			}
			return false;
		}

		@Override
		public String toString() {
			return "Color(" + colorRef + ")";
		}

	}

	public static class SystemColor extends Color2 {
		private ThemeSlot systemColor;

		SystemColor(ThemeSlot systemColor) {
			super();
			this.systemColor = systemColor;
		}

		SystemColor(ThemeSlot systemColor, ImmutableList<? extends AbstractColorFilter> transform) {
			super(transform);
			this.systemColor = systemColor;
		}

		@Override
		public final boolean isEqualTo(Property other) {
			if (SystemColor.class.isInstance(other)) {
				SystemColor otherColor = (SystemColor) other;
				return this.systemColor == otherColor.systemColor;
			}
			return false;
		}

		@Override
		public String toString() {
			return "SysColor(" + systemColor + ")";
		}

		private Integer overrideRgb = null;

		@Override
		protected final int resolveBase(LayoutContext context) {
			// The scheme slot's colour in the context in force; a colour of no slot (phClr) is the
			// style colour that replaces it. Without a context the base is TRANSPARENT, which is 0.
			if (overrideRgb != null) {
				return overrideRgb;
			}
			if (context == null) {
				return Color2.TRANSPARENT.resolve(context);
			}
			// Stub maps to StyleColor; every other slot is matched to the ColorSlot constant of
			// the same name by valueOf, which throws IllegalArgumentException when no constant has
			// that name.
			return context.getColor(systemColor == ThemeSlot.Stub ? LayoutContext.ColorSlot.StyleColor
					: LayoutContext.ColorSlot.valueOf(systemColor.name())).resolve(context);
		}
	}

	public static class SchemeColor extends Color2 {
		private PresetColorName schemeColor;

		SchemeColor(PresetColorName schemeColor) {
			super();
			this.schemeColor = schemeColor;
		}

		SchemeColor(PresetColorName schemeColor, ImmutableList<? extends AbstractColorFilter> transforms) {
			super(transforms);
			this.schemeColor = schemeColor;
		}

		@Override
		public final boolean isEqualTo(Property other) {
			if (SchemeColor.class.isInstance(other)) {
				SchemeColor otherColor = (SchemeColor) other;
				return this.schemeColor == otherColor.schemeColor;
			}
			return false;
		}

		@Override
		protected final int resolveBase(LayoutContext context) {
			// Preset colours ignore the context entirely; the name alone fixes the base.
			return schemeColor.getRgb();
		}

	}

	public static class RgbColor extends Color2 {
		private int rgb;

		RgbColor(ColorModel model, int rgb) {
			super();
			this.rgb = rgb;
		}

		RgbColor(int rgb, ImmutableList<? extends AbstractColorFilter> transforms) {
			super(transforms);
			this.rgb = rgb;
		}


		@Override
		protected final int resolveBase(LayoutContext context) {
			return rgb;
		}

		@Override
		public final boolean isEqualTo(Property other) {
			if (RgbColor.class.isInstance(other)) {
				RgbColor otherColor = (RgbColor) other;
				return this.rgb == otherColor.rgb;
			}
			return false;
		}

		@Override
		public String toString() {
			// Prints the packed value in hex, so BLACK shows as "( 0xff000000 )".
			return "( 0x" + Integer.toHexString(rgb) + " )";
		}

		public enum ColorModel {
			RgbColorModelPercentage,
			HslColor,
			RgbColorModelHex
		}

	}
}
