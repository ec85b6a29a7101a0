package com.lanrobex.ooxml;

import android.graphics.Canvas;

/** Draws a connector: the lines of its geometry (a straight line unless it says otherwise) in its line. */
public class ImageView2 extends AutoShapeView<ImageModel> {
	public ImageView2(ChartContext p0, ChartModel p1, ImageModel p2, ChartListener p3) {
		super(p0, p1, p2, p3);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawShape(canvas, getScaledWidth(), getScaledHeight());
	}
}
