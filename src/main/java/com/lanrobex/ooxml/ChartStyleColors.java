/*
 * Holds the colors used to draw a chart: background, highlight, text, foreground and a six-entry
 * accent palette that starts with fixed defaults. applyTheme replaces these from a theme's named
 * entries (lt1, dk1, accent1 to accent6), chosen by a style number. getColor then hands out accent
 * colors by series index, cycling through the palette. If applyTheme is never called, or is called
 * with an out-of-range style or a null theme, the defaults from the field initializers and the
 * constructor stay in place.
 */
package com.lanrobex.ooxml;

public final class ChartStyleColors
{
	public int background = 0xffffffff;

	public int highlight = 0xffe7e7e7;

	public int textColor = 0xff000000;

	public int foregroundColor = 0xff000000;

	/**
	 * Always six entries. getColor wraps indexes by this length, and every style case in
	 * applyTheme overwrites all six slots.
	 */
	protected int accentColors[] = new int[6];

	/**
	 * Fills the palette with the defaults that are used until a theme style is applied.
	 */
	public ChartStyleColors()
	{
		accentColors[0] = 0xff4f81bd;
		accentColors[1] = 0xffc0504d;
		accentColors[2] = 0xff9bbb59;
		accentColors[3] = 0xff71588f;
		accentColors[4] = 0xff4198af;
		accentColors[5] = 0xffdb843d;
	}

	/**
	 * Picks the accent at index % 6 and shifts it once per full pass over the palette. Index 7
	 * gives accent 1 with each of R, G and B raised by 1, and index 13 raises them by 2. A
	 * component at 0xff plus 1 becomes 0x00. Every negative index returns accent 0.
	 */
	public final int getColor(int index)
	{
		int color;
		if (index >= 0)
		{
			int len = this.accentColors.length;
			int newIndex = index % len;
			int iop = index / len;
			color = this.accentColors[newIndex];
			if (iop != 0)
			{
				// Each further round through the palette shifts every component, wrapping at 255.
				int R, G, B;
				R = (((color & 0xff0000) >> 16) + iop) & 0xff;
				G = (((color & 0xff00) >> 8) + iop) & 0xff;
				B = ((color & 0xff) + iop) & 0xff;
				// The rebuilt color always gets a top byte of 0xff, whatever the stored accent
				// had.
				color = 0xff000000;
				color |= R << 16 | G << 8 | B;
			}
		}
		else
		{
			color = this.accentColors[0];
		}
		return color;
	}

	public final void applyTheme(int style, ThemeColorParser theme)
	{
		// Only styles 1 to 48 change anything, and a null theme leaves all colors as they are.
		// Styles 41 to 48 take the background from dk1 and the foreground from lt1; lower styles
		// take lt1 and dk1.
		if (style > 0 && style <= 48)
		{
			if (theme == null)
			{
				return;
			}

			String entryName = (style >= 41 ? "dk1" : "lt1");
			this.background = theme.findColor(entryName);
			this.background |= 0xff000000;

			// Highlight for styles 33 and 34 is dk1 at 0.88, for 35 to 40 an accent at 0.93, and
			// for 41 to 48 dk1 at 0.3. Styles 1 to 32 use lt1 unchanged.
			if (style >= 33)
			{
				if (style < 35)
				{
					// Use dk1, with color adjust
					this.highlight = theme.findColor("dk1");
					this.highlight |= 0xff000000;
					this.highlight = ColorAdjust.adjustLuminance(0.88,
							this.highlight);
				}
				else if (style >= 35 && style < 41)
				{
					// Use accentX, with higher luminance
					String e = "accent" + (style - 35 + 1);
					// Style 35 maps to accent1 and style 40 to accent6, so style 37 reads accent3.
					int accent = theme.findColor(e);
					this.highlight = ColorAdjust.adjustLuminance(0.93, accent);
					// Here the top byte is forced after the luminance adjustment, while the dk1
					// branches force it before.
					this.highlight |= 0xff000000;
				}
				else
				{
					this.highlight = theme.findColor("dk1");
					this.highlight |= 0xff000000;
					this.highlight = ColorAdjust.adjustLuminance(0.3,
							this.highlight);
				}

			}
			else
			{
				this.highlight = theme.findColor("lt1");
				this.highlight |= 0xff000000;
			}

			// Text color comes from lt1 for every style; only the adjustment differs, -0.3 for
			// 41-48 and -0.5 otherwise.
			if (style >= 41)
			{
				this.textColor = theme.findColor("lt1");
				this.textColor |= 0xff000000;
				this.textColor = ColorAdjust
						.adjustLuminance(-0.3, this.textColor);
			}
			else
			{
				this.textColor = theme.findColor("lt1");
				this.textColor |= 0xff000000;
				this.textColor = ColorAdjust
						.adjustLuminance(-0.5, this.textColor);
			}

			entryName = (style >= 41 ? "lt1" : "dk1");
			this.foregroundColor = theme.findColor(entryName);
			this.foregroundColor |= 0xff000000;

			// The palette depends on style % 8. A remainder of 1 builds six luminance steps of
			// dk1, 2 copies accent1 to accent6 directly, and 3 to 7 and 0 build six steps from
			// accent1 to accent6 respectively. Style 11 gives 3, so the palette ramps accent1.
			switch (style % 8)
			{
			case 1:
			{
				int base = theme.findColor("dk1");
				base |= 0xff000000;
				// The factors are not sorted (0.93, 0.78, 0.55, 0.88, 0.70, 0.30), so slot order
				// does not follow brightness.
				this.accentColors[0] = ColorAdjust.adjustLuminance(0.93, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.78, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.88, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.70, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.30, base);
				break;
			}

			case 2:
			{
				int acc1 = theme.findColor("accent1");
				acc1 |= 0xff000000;
				this.accentColors[0] = acc1;

				acc1 = theme.findColor("accent2");
				acc1 |= 0xff000000;
				this.accentColors[1] = acc1;

				acc1 = theme.findColor("accent3");
				acc1 |= 0xff000000;
				this.accentColors[2] = acc1;

				acc1 = theme.findColor("accent4");
				acc1 |= 0xff000000;
				this.accentColors[3] = acc1;
				acc1 = theme.findColor("accent5");
				acc1 |= 0xff000000;

				this.accentColors[4] = acc1;
				acc1 = theme.findColor("accent6");
				acc1 |= 0xff000000;

				this.accentColors[5] = acc1;
				break;
			}
			case 3:
			{
				int base = theme.findColor("accent1");

				base |= 0xff000000;
				// The ramp goes from -0.3 up to 0.88, and the same six factors are used in each
				// single-accent case.
				this.accentColors[0] = ColorAdjust.adjustLuminance(-0.3, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.05, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.3, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.73, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.88, base);
				break;
			}

			case 4:
			{
				int base = theme.findColor("accent2");

				base |= 0xff000000;
				this.accentColors[0] = ColorAdjust.adjustLuminance(-0.3, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.05, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.3, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.73, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.88, base);
				break;
			}

			case 5:
			{
				int base = theme.findColor("accent3");

				base |= 0xff000000;
				this.accentColors[0] = ColorAdjust.adjustLuminance(-0.3, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.05, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.3, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.73, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.88, base);
				break;
			}

			case 6:
			{
				int base = theme.findColor("accent4");

				base |= 0xff000000;
				this.accentColors[0] = ColorAdjust.adjustLuminance(-0.3, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.05, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.3, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.73, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.88, base);
				break;
			}
			case 7:
			{
				int base = theme.findColor("accent5");

				base |= 0xff000000;
				this.accentColors[0] = ColorAdjust.adjustLuminance(-0.3, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.05, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.3, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.73, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.88, base);
				break;
			}

			case 0: // Styles that are multiples of 8 use accent6.
			{
				int base = theme.findColor("accent6");

				base |= 0xff000000;
				this.accentColors[0] = ColorAdjust.adjustLuminance(-0.3, base);
				this.accentColors[1] = ColorAdjust.adjustLuminance(0.05, base);
				this.accentColors[2] = ColorAdjust.adjustLuminance(0.3, base);
				this.accentColors[3] = ColorAdjust.adjustLuminance(0.55, base);
				this.accentColors[4] = ColorAdjust.adjustLuminance(0.73, base);
				this.accentColors[5] = ColorAdjust.adjustLuminance(0.88, base);
				break;
			}

			}
		}
	}
}
