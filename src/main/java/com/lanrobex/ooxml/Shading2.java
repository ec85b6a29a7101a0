package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Shading2 extends Element2 {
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
