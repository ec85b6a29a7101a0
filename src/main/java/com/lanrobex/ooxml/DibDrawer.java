package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/** Draws a bit-block transfer of a metafile: a source bitmap, or the brush where there is none. */
public class DibDrawer {
	/**
	 * Draws the source rectangle of bitmap stretched onto the destination rectangle (a negative
	 * size mirrors it), under the world matrix when there is one. Without a bitmap the destination is
	 * filled with the brush, inverted for PATINVERT; D leaves the destination as it is.
	 */
	public void draw(Bitmap bitmap, Canvas canvas, Paint brush, Matrix matrix, int xSrc, int ySrc, int widthSrc, int heightSrc, int x, int y, int width, int height, RasterOp rop) {
		if (rop == RasterOp.D) {
			return;
		}
		canvas.save();
		try {
			if (matrix != null) {
				canvas.concat(matrix);
			}
			if (bitmap == null) {
				Paint paint = new Paint(brush);
				paint.setStyle(Paint.Style.FILL);
				if (rop == RasterOp.PATINVERT) {
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
				}
				canvas.drawRect(Math.min(x, x + width), Math.min(y, y + height), Math.max(x, x + width), Math.max(y, y + height), paint);
				return;
			}
			if (widthSrc == 0 || heightSrc == 0) {
				widthSrc = bitmap.getWidth();
				heightSrc = bitmap.getHeight();
			}
			canvas.translate(x, y);
			canvas.scale(width / (float) widthSrc, height / (float) heightSrc);
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(bitmap, new Rect(xSrc, ySrc, xSrc + widthSrc, ySrc + heightSrc), new Rect(0, 0, widthSrc, heightSrc), paint);
		} finally {
			canvas.restore();
		}
	}
}
