package com.lanrobex.ooxml;

import java.util.Vector;

/**
 * A gradFill read by GradientFillHandler: the stops (positions and colors in step), the angle,
 * the path kind and the fillToRect of a path gradient.
 */
public class GradientFillStyle extends FillStyle {
	public int pathType;
	public int angle;
	public boolean rotWithShape;
	public int fillLeft;
	public int fillTop;
	public int fillRight;
	public int fillBottom;
	public Vector<Integer> positions = new Vector<Integer>();

	public GradientFillStyle() {
		type = 7;
		colors = new Vector<ColorValue>();
	}
}
