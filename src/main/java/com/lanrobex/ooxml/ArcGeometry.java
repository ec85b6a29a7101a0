package com.lanrobex.ooxml;

/** The computed geometry of an arc preset: the box and end points of its arc and its pie, its centre and coordinate size, which ShapePathWriter writes for a VML arc. */
public class ArcGeometry extends ShapeBase {
	public double arcBottom;
	public double arcEndX;
	public double arcEndY;
	public double arcLeft;
	public double arcRight;
	public double arcStartX;
	public double arcStartY;
	public double arcTop;
	public double centerX;
	public double centerY;
	public double coordHeight;
	public double coordWidth;
	public double pieBottom;
	public double pieEndX;
	public double pieEndY;
	public double pieLeft;
	public double pieRight;
	public double pieStartX;
	public double pieStartY;
	public double pieTop;
}
