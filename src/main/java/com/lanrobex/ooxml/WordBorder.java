package com.lanrobex.ooxml;

/**
 * A border element read into a tree by its name (top, left, bottom, right, insideH, insideV,
 * between, bar, bdr...): its style (w:val), size, colour and theme colour.
 */
public class WordBorder extends ModelElement {
	public String color;
	public String size;
	public String style;
	public String themeColor;
	public String themeShade;
	public String themeTint;
}
