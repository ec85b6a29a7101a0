package com.lanrobex.ooxml;

/** w:color of a run in the Word model: its value and theme colour. */
public class Color7 extends ModelElement {
	public String color;
	public String themeColor;
	public String themeShade;
	public String themeTint;
	public String value;
}
