package com.lanrobex.ooxml;

/**
 * v:stroke of a VML shape (the node StrokeElement hands on): its line style, dashes, arrows, joins
 * and colours.
 */
public class Field2 extends Element2 {
	public String color2;
	public String dashStyle;
	public String endArrow;
	public String endArrowLength;
	public String endArrowWidth;
	public String endCap;
	public String fillType;
	public Object imageRef;
	public String joinStyle;
	public String lineStyle;
	public String miterLimit;
	public String opacity;
	public String startArrow;
	public String startArrowLength;
	public String startArrowWidth;
}
