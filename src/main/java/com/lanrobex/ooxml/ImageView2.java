package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageView2 extends ShapeView<ImageModel> {
	public ImageView2(ChartContext p0, ChartModel p1, ImageModel p2, ChartListener p3) {
		super(p0, p1, p2, p3);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
