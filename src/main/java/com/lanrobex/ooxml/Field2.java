package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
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
