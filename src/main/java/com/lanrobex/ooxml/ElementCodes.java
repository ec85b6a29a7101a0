package com.lanrobex.ooxml;

/** The kinds of source parts kept as ranges of the source file. */
public final class ElementCodes {
	public static final ElementRangeKind SETTINGS = ElementRangeKind.SETTINGS;

	private ElementCodes() {
	}
}
