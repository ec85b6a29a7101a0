package com.lanrobex.ooxml;

/** Draws a shape whose text was laid out beforehand; it draws as any shape with text. */
public class BarView extends FallbackBarView {
	public BarView(ChartContext p0, ChartModel p1, TextPropertiesContainer p2, ChartListener p3) {
		super(p0, p1, p2, p3);
	}
}
