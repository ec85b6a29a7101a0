package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Draws a picture shape: its image stretched over the shape's box. */
public class LineView extends ShapeView<PictureShape> {
	private Bitmap bitmap;

	public LineView(ChartContext p0, ChartModel p1, PictureShape p2, ChartListener p3) {
		super(p0, p1, p2, p3);
		updateTransform();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (bitmap == null) {
			ImageFile image = style.context.getImage(shape.getBlip().getImageRef());
			if (image == null) {
				return;
			}
			try {
				java.io.InputStream in = image.openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (java.io.IOException e) {
				return;
			}
			if (bitmap == null) {
				return;
			}
		}
		canvas.drawBitmap(bitmap, null, new RectF(0, 0, getScaledWidth(), getScaledHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
	}
}
