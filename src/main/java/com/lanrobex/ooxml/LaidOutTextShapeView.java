package com.lanrobex.ooxml;

/** Draws a shape whose text was laid out beforehand; it draws as any shape with text. */
public class LaidOutTextShapeView extends TextShapeView {
	public LaidOutTextShapeView(ChartContext context, SlideBase style, TextPropertiesContainer shape, ChartListener scale) {
		super(context, style, shape, scale);
	}
}
