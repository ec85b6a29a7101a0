package com.lanrobex.ooxml;

/**
 * A source of a shape's line: Escher properties (LineStyleBuilder) or VML stroke attributes
 * (BorderFormatter). The two methods are one under two names; each source writes one of them.
 */
public interface BorderSource {
	public default LineProperty buildLineStyle() {
		return toLineProperty();
	}
	public default LineProperty toLineProperty() {
		return buildLineStyle();
	}
}
