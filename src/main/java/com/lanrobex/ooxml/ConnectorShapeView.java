package com.lanrobex.ooxml;

import android.graphics.Canvas;

/** Draws a connector: the lines of its geometry (a straight line unless it says otherwise) in its line. */
public class ConnectorShapeView extends AutoShapeView<ConnectorShape> {
	public ConnectorShapeView(ChartContext context, SlideBase style, ConnectorShape shape, ChartListener scale) {
		super(context, style, shape, scale);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawShape(canvas, getScaledWidth(), getScaledHeight());
	}
}
