package com.lanrobex.ooxml;

/**
 * A vertical alignment: w:vAlign of cell properties read into a tree, a floating drawing's vertical
 * align, and the three of an equation (bot, center, top).
 */
public class VerticalAlignment extends CellVerticalAlign {
	public static final VerticalAlignment bot = of("bot");
	public static final VerticalAlignment center = of("center");
	public static final VerticalAlignment top = of("top");

	private static VerticalAlignment of(String value) {
		VerticalAlignment a = new VerticalAlignment();
		a.value = value;
		return a;
	}
}
