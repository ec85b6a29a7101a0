/*
 * Maps a chart style number from 1 to 48 to theme colors for the background, series lines,
 * borders, markers, text and gridlines. Most choices depend on bands of style numbers: 1-32, 33-40
 * and 41-48. Series colors come from AccentColors. It either gives one accent per style and varies
 * its brightness by series index, or defers to ShadeColors, which cycles through six base colors
 * and brightens or darkens each full round of six. Each color is paired with a small number (0, 1
 * or 3) and wrapped in a DataPoint or ThemeStyleReference.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

/**
 * Theme style 1-48
 */
public final class ThemeColorPalette implements ColorProvider {

	final class AccentColors {

		ShadeColors shades = new ShadeColors();

		/**
		 * Styles 1, 9, 17, 25 and 33 use the STYLE_A ramp, styles 2, 10, 18, 26, 34 and 42 the
		 * STYLE_B cycle, and style 41 STYLE_D. Every other style uses one accent picked by
		 * (styleIndex-1)%8-2; e.g. style 3 gives 0, which is Accent1, and style 8 gives 5, which
		 * is Accent6.
		 */
		public final Color2 accentFill(int i, int n) {
			switch (styleIndex) {
				case 1:
				case 9:
				case 17:
				case 25:
				case 33:
					return shades.shadeFill(ShadeColors.STYLE_A, i, n);
				case 2:
				case 10:
				case 18:
				case 26:
				case 34:
				case 42:
					return shades.shadeFill(ShadeColors.STYLE_B, i, n);
				case 41:
					return shades.shadeFill(ShadeColors.STYLE_D, i, n);
				default:
					int j = (styleIndex - 1) % 8 - 2;
					ThemeSlot accent;
					switch (j) {
						case 0:
							accent = ThemeSlot.Accent1;
							break;
						case 1:
							accent = ThemeSlot.Accent2;
							break;
						case 2:
							accent = ThemeSlot.Accent3;
							break;
						case 3:
							accent = ThemeSlot.Accent4;
							break;
						case 4:
							accent = ThemeSlot.Accent5;
							break;
						case 5:
							accent = ThemeSlot.Accent6;
							break;
						default:
							throw new IllegalStateException();
					}
					// Brightness ramp across series: for 0 ≤ i ≤ n, f1=(i+1)/(n+2) lies in (0,1)
					// and f2=1.4·f1−0.7 in (−0.7,0.7). A negative f2 shades by (f2+1)·100000;
					// otherwise the color is tinted by (1−f2)·100000. E.g. i=1, n=2 gives f1=0.5,
					// f2=0 and a tint of 100000.
					float f1 = (float) (i + 1) / (float) (n + 2);
					float f2 = 1.4F * f1 - 0.7F;
					TintShadeColorFilter colorFilter =
							(double) f2 < 0.0D ?
									new ShadeColorFilter((int) ((f2 + 1.0F) * 100000.0)) :
									new TintColorFilter((int) ((1.0F - f2) * 100000.0));
					return Color2.schemeColorOfWithTransforms(accent, ColorTransforms.of(colorFilter));
			}
		}
	}

	final class BackgroundColors {
	}

	final class FillColors {
	}

	final class ShadeColors {

		/**
		 * Selectors for shadeFill's four color schemes; any other value makes shadeFill throw.
		 */
		public static final int STYLE_A = 1;
		public static final int STYLE_B = 2;
		public static final int STYLE_C = 3;
		public static final int STYLE_D = 4;

		/**
		 * j=i%6 picks one of six base colors and k=i/6 the round of six, and the ramp runs over
		 * rounds as (k+1)/(n/6+2). E.g. i=7, n=11 gives j=1, k=1, l=1, f1=2/3, f2≈0.233 and a tint
		 * of about 76700.
		 */
		public final Color2 shadeFill(int shade, int i, int n) {
			int j = i % 6;
			int k = i / 6;
			int l = n / 6;
			float f1 = (float) (k + 1) / (float) (l + 2);
			float f2 = 1.4F * f1 - 0.7F;
			TintShadeColorFilter colorFilter =
					(double) f2 < 0.0D ?
							new ShadeColorFilter((int) ((f2 + 1.0F) * 100000.0)) :
							new TintColorFilter((int) ((1.0F - f2) * 100000.0));
			float t;
			// STYLE_A and STYLE_D tint Dark1 by a per-color amount t and then apply the round
			// filter. STYLE_B uses Accent1-6 directly, and STYLE_C shades those accents 50% first.
			switch (shade) {
				case STYLE_A:
					switch (j) {
						case 0:
							t = 0.885F;
							break;
						case 1:
							t = 0.55F;
							break;
						case 2:
							t = 0.78F;
							break;
						case 3:
							t = 0.925F;
							break;
						case 4:
							t = 0.7F;
							break;
						case 5:
							t = 0.3F;
							break;
						default:
							t = 1F;
					}
					TintColorFilter tintA = new TintColorFilter((int) (t * 100000.0));
					return Color2.schemeColorOfWithTransforms(ThemeSlot.Dark1, ColorTransforms.of(tintA, colorFilter));
				case STYLE_B:
					ThemeSlot accentB;
					switch (j) {
						case 0:
							accentB = ThemeSlot.Accent1;
							break;
						case 1:
							accentB = ThemeSlot.Accent2;
							break;
						case 2:
							accentB = ThemeSlot.Accent3;
							break;
						case 3:
							accentB = ThemeSlot.Accent4;
							break;
						case 4:
							accentB = ThemeSlot.Accent5;
							break;
						case 5:
							accentB = ThemeSlot.Accent6;
							break;
						default:
							throw new IllegalStateException();
					}
					return Color2.schemeColorOfWithTransforms(accentB, ColorTransforms.of(colorFilter));
				case STYLE_C:
					ThemeSlot accentC;
					switch (j) {
						case 0:
							accentC = ThemeSlot.Accent1;
							break;
						case 1:
							accentC = ThemeSlot.Accent2;
							break;
						case 2:
							accentC = ThemeSlot.Accent3;
							break;
						case 3:
							accentC = ThemeSlot.Accent4;
							break;
						case 4:
							accentC = ThemeSlot.Accent5;
							break;
						case 5:
							accentC = ThemeSlot.Accent6;
							break;
						default:
							throw new IllegalStateException();
					}
					return Color2.schemeColorOfWithTransforms(accentC, ColorTransforms.of(new ShadeColorFilter((int) (0.5F * 100000)), colorFilter));
				case STYLE_D:
					switch (j) {
						case 0:
							t = 0.05F;
							break;
						case 1:
							t = 0.55F;
							break;
						case 2:
							t = 0.78F;
							break;
						case 3:
							t = 0.15F;
							break;
						case 4:
							t = 0.7F;
							break;
						case 5:
							t = 0.3F;
							break;
						default:
							t = 1F;
					}
					TintColorFilter tintD = new TintColorFilter((int) (t * 100000.0));
					return Color2.schemeColorOfWithTransforms(ThemeSlot.Dark1, ColorTransforms.of(tintD, colorFilter));
				default:
					throw new IllegalStateException();
			}
		}
	}

	final class TextColors {

		public final Color2 textFill() {
			// Text1 for styles 1-32, Dark1 for 33-48.
			if (styleIndex <= 32) {
				return Color2.schemeColorOf(ThemeSlot.Text1);
			} else {
				return Color2.schemeColorOf(ThemeSlot.Dark1);
			}
		}
	}

	/**
	 * Helpers are created once per palette; the inner classes read this palette's styleIndex.
	 */
	private AccentColors accentColors;
	private BackgroundColors backgroundColors;
	private FillColors fillColors;
	private TextColors textColors;
	/**
	 * Style number, checked by the constructor to lie in 1-48.
	 */
	int styleIndex;

	public ThemeColorPalette(int styleIndex) {
		Preconditions.checkArgument(styleIndex > 0 && styleIndex <= 48);
		this.styleIndex = styleIndex;
		textColors = new TextColors();
		backgroundColors = new BackgroundColors();
		fillColors = new FillColors();
		accentColors = new AccentColors();
	}

	@Override
	@Nonnull
	public final DataPoint background() {
		Color2 color;
		// Styles 1-32 use Background1, 33-34 Dark1 tinted 20%, 35-40 Accent1 to Accent6 in order,
		// and 41-48 Dark1 tinted 95%.
		if (styleIndex <= 32)
			color = Color2.schemeColorOf(ThemeSlot.Background1);
		else {
			if (styleIndex <= 34)
				color = Color2.schemeColorOfWithTransforms(ThemeSlot.Dark1, ColorTransforms.of(new TintColorFilter((int) (0.2F * 100000.0))));
			else if (styleIndex == 35)
				color = Color2.schemeColorOf(ThemeSlot.Accent1);
			else if (styleIndex == 36)
				color = Color2.schemeColorOf(ThemeSlot.Accent2);
			else if (styleIndex == 37)
				color = Color2.schemeColorOf(ThemeSlot.Accent3);
			else if (styleIndex == 38)
				color = Color2.schemeColorOf(ThemeSlot.Accent4);
			else if (styleIndex == 39)
				color = Color2.schemeColorOf(ThemeSlot.Accent5);
			else
				color = styleIndex != 40 ? Color2.schemeColorOfWithTransforms(ThemeSlot.Dark1, ColorTransforms.of(new TintColorFilter((int) (0.95F * 100000.0)))) : Color2.schemeColorOf(ThemeSlot.Accent6);
		}
		return DataPoint.of(1, color);
	}

	@Override
	@Nonnull
	public final ThemeStyleReference lineFill(int i, int n) {
		Color2 color;
		int styleIndex = this.styleIndex;
		// Styles 9-16 draw lines in Light1, style 33 in Dark1 shaded 50%, and style 34 in the
		// STYLE_C accent cycle for series i; every other style gets a null color.
		if (styleIndex >= 9 && this.styleIndex <= 16)
			color = Color2.schemeColorOf(ThemeSlot.Light1);
		else if (this.styleIndex == 33)
			color = Color2.schemeColorOfWithTransforms(ThemeSlot.Dark1, ColorTransforms.of(new ShadeColorFilter((int) (0.5F * 100000.0))));
		else if (this.styleIndex == 34) {
			AccentColors accents = accentColors;
			color = accents.shades.shadeFill(ShadeColors.STYLE_C, i, n);
		} else {
			ThemeSlot accent;
			if (this.styleIndex >= 35 && this.styleIndex <= 40) {
				switch (this.styleIndex - 35) {
					case 0:
						accent = ThemeSlot.Accent1;
						break;
					case 1:
						accent = ThemeSlot.Accent2;
						break;
					case 2:
						accent = ThemeSlot.Accent3;
						break;
					case 3:
						accent = ThemeSlot.Accent4;
						break;
					case 4:
						accent = ThemeSlot.Accent5;
						break;
					case 5:
						accent = ThemeSlot.Accent6;
						break;
					default:
						throw new IllegalStateException();
				}
				// The shaded accent is built but not used; the line color stays null.
				Color2.schemeColorOfWithTransforms(accent, ColorTransforms.of(new ShadeColorFilter((int) (0.5F * 100000.0))));
			}
			color = null;
		}
		// The number is 1 for styles 9-16 and 33-40, otherwise 0; e.g. style 20 is above 16 and at
		// most 32, so it gets 0.
		return ThemeStyleReference.of(styleIndex <= 8 || styleIndex > 16 && (styleIndex <= 32 || styleIndex > 40) ? 0 : 1, color);
	}

	@Override
	@Nonnull
	public final DataPoint borderFill(int i, int n) {
		Color2 color = accentColors.accentFill(i, n);
		// The border uses the series accent fill; the number is 3 for styles 17-32 and 41-48,
		// otherwise 1.
		return DataPoint.of(styleIndex > 16 && (styleIndex <= 32 || styleIndex > 40) ? 3 : 1, color);
	}

	@Override
	@Nonnull
	public final ThemeStyleReference markerFill(int i, int n) {
		// Markers reuse the series accent fill, always with number 1.
		Color2 color = accentColors.accentFill(i, n);
		return ThemeStyleReference.of(1, color);
	}

	@Override
	@Nonnull
	public final DataPoint markerBorder(int i, int n) {
		Color2 color = accentColors.accentFill(i, n);
		// Marker borders of styles 18, 26 and 42 get 3, all other styles 1.
		return DataPoint.of(styleIndex != 18 && styleIndex != 26 && styleIndex != 42 ? 1 : 3, color);
	}

	@Override
	@Nonnull
	public final ThemeStyleReference text() {
		return ThemeStyleReference.of(1, textColors.textFill());
	}

	@Override
	@Nonnull
	public final ThemeStyleReference secondaryText() {
		return ThemeStyleReference.of(1, textColors.textFill());
	}

	@Override
	@Nonnull
	public final ThemeStyleReference textShade() {
		// Text1 tinted 50% for styles 1-40, 90% for 41-48.
		float f = styleIndex <= 40 ? 0.5F : 0.9F;
		return ThemeStyleReference.of(1, Color2.schemeColorOfWithTransforms(ThemeSlot.Text1, ColorTransforms.of(new TintColorFilter((int) (f * 100000.0)))));
	}

	@Override
	@Nonnull
	public final ThemeStyleReference getAxisLineStyle() {
		// The subtle line (index 1) in Text1 (styles 1-32), Dark1 (33-40) or Light1 (41-48), tinted 75%.
		ThemeSlot slot = styleIndex <= 32 ? ThemeSlot.Text1 : styleIndex <= 40 ? ThemeSlot.Dark1 : ThemeSlot.Light1;
		return ThemeStyleReference.of(1, Color2.schemeColorOfWithTransforms(slot, ColorTransforms.of(new TintColorFilter(75000))));
	}

	@Override
	@Nonnull
	public final ThemeStyleReference getMajorGridStyle() {
		return getAxisLineStyle();
	}

	@Override
	@Nonnull
	public final ThemeStyleReference getMinorGridStyle() {
		// Text1 tinted 50% (styles 1-40) or Light1 tinted 90% (41-48).
		return ThemeStyleReference.of(1, styleIndex <= 40 ? Color2.schemeColorOfWithTransforms(ThemeSlot.Text1, ColorTransforms.of(new TintColorFilter(50000)))
				: Color2.schemeColorOfWithTransforms(ThemeSlot.Light1, ColorTransforms.of(new TintColorFilter(90000))));
	}

	@Override
	@Nonnull
	public final ThemeStyleReference getMaximum() {
		return getMinorGridStyle();
	}

	@Override
	@Nonnull
	public final ThemeStyleReference getMinimum() {
		return getMajorGridStyle();
	}
}
