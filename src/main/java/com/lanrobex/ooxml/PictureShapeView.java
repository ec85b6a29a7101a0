package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a picture shape: its picture stretched over the shape's box (less what its source rectangle
 * crops away), clipped to the shape's geometry, then its line.
 */
public class PictureShapeView extends AutoShapeView<PictureShape> {
	public PictureShapeView(ChartContext context, SlideBase style, PictureShape shape, ChartListener scale) {
		super(context, style, shape, scale);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		float w = getScaledWidth(), h = getScaledHeight();
		Fill3.ImageFill blip = shape.getBlip();
		Insets crop = blip.getSourceRect();
		// the source rectangle (in thousandths of a percent) crops the picture, so the whole picture is drawn larger
		RectF at = new RectF(0, 0, w, h);
		if (crop != null) {
			float l = crop.getLeft() / 100000f, t = crop.getTop() / 100000f, r = crop.getRight() / 100000f, b = crop.getBottom() / 100000f;
			float sw = w / Math.max(0.01f, 1 - l - r), sh = h / Math.max(0.01f, 1 - t - b);
			at.set(-l * sw, -t * sh, -l * sw + sw, -t * sh + sh);
		}
		List<Path> outlines = new ArrayList<Path>();
		List<ShapePath> paths = paths(w, h, outlines);
		canvas.save();
		if (!outlines.isEmpty()) {
			canvas.clipPath(outlines.get(0));
		}
		canvas.translate(at.left, at.top);
		if (setFill(fillPaint, new Fill3.ImageFill(blip.getImageRef(), null, (Insets) null), colors(null), at.width(), at.height())) {
			canvas.drawRect(0, 0, at.width(), at.height(), fillPaint);
		}
		canvas.restore();
		if (setLine(linePaint, colors(shape.getStyleRef()))) {
			for (int i = 0; i < paths.size(); i++) {
				if (paths.get(i).stroked) {
					canvas.drawPath(outlines.get(i), linePaint);
				}
			}
		}
	}
}
