package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Underline2 extends Element2 {
	public String color;
	public String themeColor;
	public String themeShade;
	public String themeTint;
}
