package com.lanrobex.ooxml;

/**
 * w:color of run properties read into a tree (RunColorHandler, ColorParser): w:val (color) and its
 * theme colour and shade/tint.
 */
public class RunColor extends ModelElement {
	public String color;
	public String themeColor;
	public String themeShade;
	public String themeTint;
}
