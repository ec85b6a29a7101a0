/*
 * Represents a document color as either a fixed ARGB int or a reference to a theme color slot,
 * each with an optional list of color transforms. Static factories turn hex, percentage RGB and
 * HSL inputs into RgbColor instances, and turn theme slots into SchemeColor instances. Callers get
 * a final ARGB int from resolve. It asks the subclass for a base value through resolveValue and
 * then runs the transforms. For a SchemeColor the base value is another ColorValue2 taken from the
 * ColorContext and resolved in turn.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class ColorValue2 extends PropertyValue {
	/**
	 * All four bytes are zero, so the alpha is zero as well as every channel.
	 */
	public static final ColorValue2 TRANSPARENT = ColorValue2.ofHex(0);

	/**
	 * 0xff << 0x18 puts 0xFF in the alpha byte, giving opaque 0xFF000000; RED and WHITE OR their
	 * RGB bits with the same alpha.
	 */
	public static final ColorValue2 BLACK = ColorValue2.ofHex(0
			| (0xff << 0x18));

	public static final ColorValue2 RED = ColorValue2.ofHex(0xff0000
			| (0xff << 0x18));

	public static final ColorValue2 WHITE = ColorValue2.ofHex(0
			| (0xff << 0x18) | (0xffffff));

	public static class RgbColor extends ColorValue2 {

		/**
		 * A RGB color value.
		 */
		private int value;

		/**
		 * Compared in {@link #isEqualTo(PropertyValue)}; not set by the
		 * constructors.
		 */
		private ColorModel model;

		/**
		 * Delegates with null modifiers, so resolve returns the stored value unchanged.
		 */
		RgbColor(ColorModel model, int value) {
			this(value, null);
		}

		RgbColor(int value, ImmutableList<? extends ColorTransform> modifiers) {
			super(modifiers);
			this.value = value;
		}

		@Override
		protected final int resolveValue(ColorContext context) {
			return this.value;
		}

		public final int getValue() {
			return this.value;
		}

		/**
		 * Only the ARGB value and the model take part; the modifier lists are not compared.
		 */
		@Override
		public final boolean isEqualTo(PropertyValue other) {
			if (RgbColor.class.isInstance(other)) {
				RgbColor b1 = (RgbColor) other;
				return this.value == b1.value && this.model == b1.model;
			}
			return false;
		}

		@Override
		public String toString() {
			// Integer.toHexString omits leading zeros, so TRANSPARENT prints as ( 0x0 ) and BLACK
			// as ( 0xff000000 ).
			return "( 0x" + Integer.toHexString(this.value) + " )";
		}

		/**
		 * Each transform is copied through its own copy method, so the new color shares no
		 * transform objects. When this color has no modifiers, the copy gets an empty list rather
		 * than null.
		 */
		@Override
		public final ColorValue2 copy() throws CloneNotSupportedException {

			int value = this.value;
			ColorModel model = this.model;
			List copiedModifiers = new ArrayList();
			ImmutableList<? extends ColorTransform> modifiers = this.modifiers;
			if (modifiers != null) {
				for (int i = 0; i < modifiers.size(); i++)
					copiedModifiers.add(((ColorTransform) modifiers.get(i))
							.copy());
			}
			return new RgbColor(value,
					ImmutableList.copyOf(copiedModifiers));
		}

		public enum ColorModel {
			/**
			 * RGB as percentages.
			 */
			RgbColorModelPercentage,

			/**
			 * HSL color.
			 */
			HslColor,

			/**
			 * RGB hex value.
			 */
			RgbColorModelHex
		}
	}

	public static class SchemeColor extends ColorValue2 {
		/**
		 * The color slot describing what Color to load from the document.
		 */
		private ColorContext.ThemeColorSlot scheme;

		SchemeColor(ColorContext.ThemeColorSlot scheme) {
			this(scheme, null);
		}

		SchemeColor(
				ColorContext.ThemeColorSlot scheme,
				ImmutableList<? extends ColorTransform> modifiers) {
			super(modifiers);
			this.scheme = scheme;
		}

		@Override
		protected final int resolveValue(ColorContext context) {
			// The slot's color is resolved fully, including its own transforms, and resolve then
			// applies this color's transforms on top of that result.
			ColorValue2 color = context.getColor(this.scheme);
			return color.resolve(context);
		}

		@Override
		public final boolean isEqualTo(PropertyValue other) {
			if (SchemeColor.class.isInstance(other)) {
				SchemeColor b1 = (SchemeColor) other;
				return this.scheme == b1.scheme;

			}
			return false;
		}

		@Override
		public String toString() {
			return "Color(" + this.scheme + ")";
		}

		@Override
		public final ColorValue2 copy() throws CloneNotSupportedException {

			ColorContext.ThemeColorSlot scheme = this.scheme;
			List copiedModifiers = new ArrayList();
			ImmutableList<? extends ColorTransform> modifiers = this.modifiers;
			if (modifiers != null) {
				for (int i = 0; i < modifiers.size(); i++)
					copiedModifiers.add(((ColorTransform) modifiers.get(i))
							.copy());
			}
			return new SchemeColor(scheme,
					ImmutableList.copyOf(copiedModifiers));
		}
	}

	/**
	 * Each component is integer-divided by 1000000 before Color.rgb, so 255000000 becomes channel
	 * 255, and the result is always opaque.
	 */
	public static ColorValue2 ofRgbPercent(int redPercent,
			int greenPercent, int bluePercent) {
		return new RgbColor(RgbColor.ColorModel.RgbColorModelPercentage,
				Color.rgb(redPercent / 1000000, greenPercent / 1000000,
						bluePercent / 1000000));
	}

	public static ColorValue2 ofRgbPercentWithModifiers(
			int redPercent,
			int greenPercent,
			int bluePercent,
			ImmutableList<? extends ColorTransform> modifiers) {
		RgbColor.ColorModel model = RgbColor.ColorModel.RgbColorModelPercentage;
		int rgb = Color.rgb(redPercent / 1000000, greenPercent / 1000000,
				bluePercent / 1000000);
		return new RgbColor(rgb, modifiers);
	}

	/**
	 * The four bytes are split out and passed to Color.argb, so the top byte is the alpha.
	 * 0xFF0000 alone yields fully transparent red, which is why RED ORs in 0xFF000000.
	 */
	public static ColorValue2 ofHex(int hex) {

		return new RgbColor(RgbColor.ColorModel.RgbColorModelHex, Color.argb(
				(hex >> 24) & 0xff, (hex >> 16) & 0xff, (hex >> 8) & 0xff,
				hex & 0xff));
	}

	/**
	 * Only the low 24 bits are read and Color.rgb sets full opacity, so 0x00FF0000 and 0xFFFF0000
	 * both give 0xFFFF0000.
	 */
	public static ColorValue2 ofHexWithModifiers(int hex,
			@Nullable ImmutableList<? extends ColorTransform> modifiers) {
		RgbColor.ColorModel model = RgbColor.ColorModel.RgbColorModelHex;
		int rgb = Color.rgb((hex >> 16) & 0xff, (hex >> 8) & 0xff, hex & 0xff);
		return new RgbColor(rgb, modifiers);
	}

	/**
	 * Hue is in 60000ths of a degree. Saturation and lightness are integer-divided by 1000 and
	 * then by 100, so 100000 means 1.0. For h=0, s=100000, l=50000 the steps below give high=1,
	 * low=0 and pure red 0xFFFF0000.
	 */
	public static ColorValue2 ofHsl(int h, int s, int l) {

		// Zero saturation gives grey. The lightness fraction is scaled by 256 and capped, so
		// l=100000 gives 256, clipped to 255, and l=50000 gives 128.
		if (s == 0) {
			int luminance = Math.min(0xFF, (int) ((l / 1000) / 100f * 0x100));
			return new RgbColor(RgbColor.ColorModel.HslColor,
					Color.rgb(luminance, luminance, luminance));
		}
		int red;
		int green;
		int blue;
		float high, low;

		// Hue is given in 60000ths of a degree
		float hue = h / 60000;
		float lightness = (l / 1000) / 100f;
		float saturation = (s / 1000) / 100f;

		// high is the top of the channel range: L*(1+S) below half lightness, and L+S-L*S from
		// half upward.
		if (lightness < 0.5) {
			high = lightness * (1 + saturation);
		} else {
			high = (lightness + saturation) - (saturation * lightness);
		}

		// low mirrors high around the lightness, so the two average to L.
		low = 2 * lightness - high;

		hue = (hue / 360f);

		// Red leads the hue by a third of the circle and blue trails by a third; for hue 0 this
		// gives 1/3, 0 and -1/3.
		float vr = hue + (1f / 3f);
		float vg = hue;
		float vb = hue - (1f / 3f);

		// Wraps each value back into [0, 1]; -1/3 becomes 2/3.
		if (vr < 0)
			vr += 1;
		if (vg < 0)
			vg += 1;
		if (vb < 0)
			vb += 1;

		if (vr > 1)
			vr -= 1;
		if (vg > 1)
			vg -= 1;
		if (vb > 1)
			vb -= 1;

		// Piecewise ramp: it rises from low to high over the first sixth, stays at high up to one
		// half, falls back to low by two thirds, then stays low. With hue 0, red at 1/3 is high,
		// while green at 0 and blue at 2/3 are low.
		if (vr < (1f / 6f))
			vr = low + ((high - low) * 6 * vr);
		else if ((vr >= (1f / 6f)) && (vr < (1f / 2f)))
			vr = high;
		else if ((1f / 2f) <= vr && vr < (2f / 3f))
			vr = low + ((high - low) * 6 * ((2f / 3f) - vr));
		else
			vr = low;

		if (vg < (1f / 6f))
			vg = low + ((high - low) * 6 * vg);
		else if ((vg >= (1f / 6f) && vg < (1f / 2f)))
			vg = high;
		else if (((1f / 2f) <= vg) && (vg < (2f / 3f)))
			vg = low + ((high - low) * 6 * ((2f / 3f) - vg));
		else
			vg = low;

		if (vb < (1f / 6f))
			vb = low + ((high - low) * 6 * vb);
		else if (((vb >= (1f / 6f) && (vb < (1f / 2f)))))
			vb = high;
		else if (((1f / 2f) <= vb) && (vb < (2f / 3f)))
			vb = low + ((high - low) * 6 * ((2f / 3f) - vb));
		else
			vb = low;

		// Scaling by 255 and casting truncates, so 0.999 gives 254.
		red = (int) (vr * 0xFF);
		green = (int) (vg * 0xFF);
		blue = (int) (vb * 0xFF);

		return new RgbColor(RgbColor.ColorModel.HslColor,
				Color.rgb(red, green, blue));
	}

	/**
	 * Runs the same HSL conversion as ofHsl but keeps the given modifiers on the result.
	 */
	public static ColorValue2 ofHslWithModifiers(int h, int s, int l,
			ImmutableList<? extends ColorTransform> modifiers) {

		int red;
		int green;
		int blue;

		if (s == 0) {
			int luminance = Math.min(0xFF, (int) ((l / 1000) / 100f * 0x100));
			RgbColor.ColorModel model = RgbColor.ColorModel.HslColor;
			int rgb = Color.rgb(luminance, luminance, luminance);
			return new RgbColor(rgb, modifiers);
		}

		float high, low;

		// Hue is given in 60000ths of a degree
		float hue = h / 60000;
		float lightness = (l / 1000) / 100f;
		float saturation = (s / 1000) / 100f;

		if (lightness < 0.5) {
			high = lightness * (1 + saturation);
		} else {
			high = (lightness + saturation) - (saturation * lightness);
		}

		low = 2 * lightness - high;

		hue = (hue / 360f);

		float vr = hue + (1f / 3f);
		float vg = hue;
		float vb = hue - (1f / 3f);

		if (vr < 0)
			vr += 1;
		if (vg < 0)
			vg += 1;
		if (vb < 0)
			vb += 1;

		if (vr > 1)
			vr -= 1;
		if (vg > 1)
			vg -= 1;
		if (vb > 1)
			vb -= 1;

		if (vr < (1f / 6f))
			vr = low + ((high - low) * 6 * vr);
		else if ((vr >= (1f / 6f)) && (vr < (1f / 2f)))
			vr = high;
		else if ((1f / 2f) <= vr && vr < (2f / 3f))
			vr = low + ((high - low) * 6 * ((2f / 3f) - vr));
		else
			vr = low;

		if (vg < (1f / 6f))
			vg = low + ((high - low) * 6 * vg);
		else if ((vg >= (1f / 6f) && vg < (1f / 2f)))
			vg = high;
		else if (((1f / 2f) <= vg) && (vg < (2f / 3f)))
			vg = low + ((high - low) * 6 * ((2f / 3f) - vg));
		else
			vg = low;

		if (vb < (1f / 6f))
			vb = low + ((high - low) * 6 * vb);
		else if (((vb >= (1f / 6f) && (vb < (1f / 2f)))))
			vb = high;
		else if (((1f / 2f) <= vb) && (vb < (2f / 3f)))
			vb = low + ((high - low) * 6 * ((2f / 3f) - vb));
		else
			vb = low;

		red = (int) (vr * 0xFF);
		green = (int) (vg * 0xFF);
		blue = (int) (vb * 0xFF);

		RgbColor.ColorModel model = RgbColor.ColorModel.HslColor;
		int rgb = Color.rgb(red, green, blue);
		return new RgbColor(rgb, modifiers);

	}

	public static ColorValue2 ofScheme(ColorContext.ThemeColorSlot scheme) {
		return new SchemeColor(scheme);
	}

	public static ColorValue2 ofSchemeWithModifiers(ColorContext.ThemeColorSlot scheme,
			ImmutableList<? extends ColorTransform> modifiers) {
		return new SchemeColor(scheme, modifiers);
	}

	/**
	 * Shared by both subclasses and returned as is by getTransforms and getModifiers; it may be
	 * null.
	 */
	ImmutableList<? extends ColorTransform> modifiers;

	public final ImmutableList<? extends ColorTransform> getTransforms() {
		return this.modifiers;
	}

	public ColorValue2() {
	}

	public ColorValue2(
			ImmutableList<? extends ColorTransform> modifiers) {
		this.modifiers = modifiers;
	}

	/**
	 * Resolve the color value and apply the modifiers; an alpha transform is
	 * applied last.
	 */
	public final int resolve(ColorContext context) {
		// Non-alpha transforms run in list order. If the list holds several alpha transforms, only
		// the last one is kept, and it runs once after all the others.
		int value = resolveValue(context);

		if (modifiers != null) {
			AlphaTransform alpha = null;

			for (int i = 0; i < modifiers.size(); i++) {
				ColorTransform t = modifiers.get(i);

				if (AlphaTransform.class.isInstance(t)) {
					alpha = (AlphaTransform) t;
				} else {
					value = t.transform(value);
				}
			}

			if (alpha != null) {
				value = alpha.transform(value);
			}
			return value;
		}

		return value;
	}

	/**
	 * Supplies the color before any of this instance's own transforms are applied.
	 */
	protected abstract int resolveValue(ColorContext context);

	@Override
	public abstract String toString();

	/** The alpha of the last alpha transform, 100000 (opaque) without one. */
	public final int getAlpha() {
		// The last alpha transform wins here, just as resolve keeps only the last one.
		int alpha = 100000;
		for (int i = 0; modifiers != null && i < modifiers.size(); i++) {
			if (modifiers.get(i) instanceof AlphaTransform)
				alpha = ((AlphaTransform) modifiers.get(i)).getAlpha();
		}
		return alpha;
	}

	@Nullable
	public final ImmutableList<? extends ColorTransform> getModifiers() {
		return this.modifiers;
	}

	public abstract ColorValue2 copy()
			throws CloneNotSupportedException;

	@Override
	public Object clone() throws CloneNotSupportedException {

		// Delegates to copy, so cloning yields a fresh instance with copied transforms.
		return this.copy();
	}
}
