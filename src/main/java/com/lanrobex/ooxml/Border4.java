package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Border4 extends Element2 {
	public String color;
	public String size;
	public String style;
	public String themeColor;
	public String themeShade;
	public String themeTint;
}
