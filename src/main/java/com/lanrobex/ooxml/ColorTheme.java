package com.lanrobex.ooxml;

/** The theme colours of a document that has no theme part (a .doc file), as the log keeps them. */
public class ColorTheme {
	/** Collects the colours by slot; the text and background slots are the dark and light ones. */
	public static class Builder {
		private final ThemeColorScheme2 scheme = new ThemeColorScheme2();

		public void setColor(ColorContext.ThemeColorSlot slot, ColorValue color) {
			ColorValue2 value = ColorValue2.ofHex(0xFF000000 | color.getRgb());
			switch (slot) {
			case Dark1:
			case Text1:
				scheme.setDark1(value);
				break;
			case Light1:
			case Background1:
				scheme.setLight1(value);
				break;
			case Dark2:
			case Text2:
				scheme.setDark2(value);
				break;
			case Accent1:
				scheme.setAccent1(value);
				break;
			case Hyperlink:
				scheme.setHyperlink(value);
				break;
			case HyperlinkFollowed:
				scheme.setHyperlinkFollowed(value);
				break;
			default:
				break;
			}
		}

		public ThemeBuilder build() {
			return new ThemeBuilder(scheme);
		}
	}
}
