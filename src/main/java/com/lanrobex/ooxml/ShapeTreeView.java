package com.lanrobex.ooxml;

/** The view of a slide's shape tree: its shapes drawn at the slide's own scale. */
public class ShapeTreeView extends GroupShapeView {
	private static final ChartListener UNSCALED = new ChartListener() {
		public double getScaledHeight2() {
			return 1;
		}

		public double getScaledWidth2() {
			return 1;
		}
	};

	public ShapeTreeView(ChartContext context, SlideBase model, GroupShape shape) {
		super(context, model, shape, UNSCALED);
	}
}
