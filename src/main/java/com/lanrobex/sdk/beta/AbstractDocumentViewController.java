package com.lanrobex.sdk.beta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.sdk.DocumentViewController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** The base of the library's controllers: printing pages to image files through printPage. */
public abstract class AbstractDocumentViewController implements DocumentViewController {
	/** The extension of the document's file type, for a file that is (or is not) encrypted. */
	protected abstract String getFileExtension(boolean encrypted);

	/**
	 * Draws each listed page (numbered as printPage takes it) on a white, or black, bitmap that fits
	 * width by height at the page's aspect ratio, and writes it to folder as "page.imageType": PNG
	 * for "png", JPEG at the given quality otherwise.
	 */
	public void printPageAsImages(List<Integer> pages, int width, int height, int dpi, boolean white0Black1,
			int quality, File folder, String imageType, PrintListener listener) throws IOException {
		Bitmap.CompressFormat format = "png".equalsIgnoreCase(imageType) ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		for (int page : pages) {
			float ratio = getPrintPageAspectRatio(page);
			int w = width;
			int h = Math.round(width / ratio);
			if (h > height) {
				h = height;
				w = Math.round(height * ratio);
			}
			Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
			bitmap.setDensity(dpi);
			bitmap.eraseColor(white0Black1 ? Color.BLACK : Color.WHITE);
			printPage(new Canvas(bitmap), page, w, h);
			File file = new File(folder, page + "." + imageType);
			try (OutputStream out = new FileOutputStream(file)) {
				bitmap.compress(format, quality, out);
			}
			bitmap.recycle();
			if (listener != null) {
				listener.onPagePrinted(page, file);
			}
		}
	}
}
