package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The picture of an image run, drawn into the bounds its line gives it. Until the image loader has
 * decoded the picture, its default image stands in.
 */
public final class ImageDrawable {
	public Rect bounds;
	private final LayoutChunk chunk;
	private final DocumentRange text;
	private final ImageLoader loader;

	public ImageDrawable(LayoutChunk chunk, DocumentRange text, ImageLoader loader) {
		this.chunk = chunk;
		this.text = text;
		this.loader = loader;
	}

	public void draw(Canvas canvas) {
		int imageId = chunk.run.getImageId();
		Bitmap bitmap = loader.request(chunk.run.getDrawingId(), imageId, text.document.getImageSource(imageId), bounds);
		canvas.drawBitmap(bitmap, null, bounds, null);
	}
}
