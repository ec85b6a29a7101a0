package com.lanrobex.ooxml;

/** The view of an area shape: it places the shape by its transform; the shape has nothing of its own to draw. */
public class AreaView extends ShapeView<AreaModel> {
	public AreaView(ChartContext context, SlideBase model, AreaModel shape, ChartListener listener) {
		super(context, model, shape, listener);
		updateTransform();
	}
}
