package com.lanrobex.ooxml;

/**
 * w:shd read into a tree (ShadingParser): pattern (value), pattern colour and fill with their
 * theme colour, shade and tint.
 */
public class ShadingElement extends ModelElement {
	public String color;
	public String colorShade;
	public String colorTint;
	public String colorValue;
	public String fill;
	public String fillShade;
	public String fillTint;
	public String fillValue;
	public String value;
}
