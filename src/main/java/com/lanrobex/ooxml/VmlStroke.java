package com.lanrobex.ooxml;

/** The v:stroke of a VML shape, as StrokeElement reads it; imageRef is the relationship id of its pattern or picture fill. */
public class VmlStroke extends ModelElement {
	public String color2;
	public String dashStyle;
	public String endArrow;
	public String endArrowLength;
	public String endArrowWidth;
	public String endCap;
	public String fillType;
	public String imageRef;
	public String joinStyle;
	public String lineStyle;
	public String miterLimit;
	public String opacity;
	public String startArrow;
	public String startArrowLength;
	public String startArrowWidth;
}
