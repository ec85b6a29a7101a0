package com.lanrobex.ooxml;

/** Skeleton from its callers; the fields are filled by the preset that computes them. */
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
