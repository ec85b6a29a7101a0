/*
 * Parses a theme's format scheme. The fill style list goes to the theme's fill styles through a
 * StyleListTarget of kind 1, and the line style list goes to LineStyleListParser.
 */
package com.lanrobex.ooxml;

public final class FormatSchemeHandler extends SequenceElementHandler {

	public FormatSchemeHandler(Theme theme) {
		super("fmtScheme");
		this.children = new ChildBinding[] {
				new ElementBinding("fillStyleLst", new FillStyleListHandler(
						new StyleListTarget(theme, 1)), true),
				new ElementBinding("lnStyleLst", new LineStyleListParser(theme),
						true) };
	}

	/**
	 * Routes styles by kind: 0 adds line styles, and any other value adds fill styles.
	 */
	public final static class StyleListTarget implements StyleContext {
		Theme theme;
		int kind;

		public StyleListTarget(Theme theme, int kind) {
			this.theme = theme;
			this.kind = kind;
		}

		@Override
		public final void addStyle(FillStyle style) {
			if (kind == 0) {
				this.theme.addLineStyle(style);
			} else {
				this.theme.addFillStyle(style);
			}
		}

		@Override
		public final Theme getTheme() {
			return this.theme;
		}
	}
}
