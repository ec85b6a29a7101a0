package com.lanrobex.ooxml;

/** What a reference in a binary Word document points into: the Data stream or a field. */
public final class ReferenceKind {
	public static final ElementRangeKind DATA = ElementRangeKind.DATA;
	public static final ElementRangeKind FIELD = ElementRangeKind.FIELD;

	private ReferenceKind() {
	}
}
