package com.lanrobex.ooxml;

/** The kinds of source content a writer copies through unchanged. */
public final class CopiedRangeKinds {
	public static final ElementRangeKind BACKGROUND = ElementRangeKind.BACKGROUND;
	public static final ElementRangeKind EMBEDDED_FONT = ElementRangeKind.EMBEDDED_FONT;
	public static final ElementRangeKind FONT_DATA = ElementRangeKind.FONT_DATA;

	private CopiedRangeKinds() {
	}
}
