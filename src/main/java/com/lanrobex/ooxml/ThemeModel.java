package com.lanrobex.ooxml;

import java.util.List;

/** The theme part of an embedded shape document: its format scheme's fill styles as ModelElement fill groups. */
public class ThemeModel {
	public Elements elements;

	public static class Elements {
		public FormatScheme formatScheme;
	}

	public static class FormatScheme {
		public FillStyles fillStyles;
	}

	public static class FillStyles {
		public List<GradientStopElement> fills;
	}
}
