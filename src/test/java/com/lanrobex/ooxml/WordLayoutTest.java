package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import com.lanrobex.example.OfficeExample;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Word layout on a text read by the library's plain-text reader: paragraphs laid out into
 * wrapped lines at a width, the positions under points and the caret and selection rectangles,
 * drawing on a bitmap, and laying out again at another width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, shadows = OfficeExample.DeviceHeap.class)
public class WordLayoutTest {
	static final String LONG = "The quick brown fox jumps over the lazy dog and keeps running far beyond the fence.";

	static DocumentRange read(String text) throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		File file = new File(context.getCacheDir(), "layout.txt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("US-ASCII"));
		}
		DocumentLoader loader = new DocumentLoader(context, file, FileStorages.fromCacheDir(context.getCacheDir().getPath()),
				DocumentFormat.PLAIN_TEXT, null, null);
		loader.run();
		return loader.getDocument();
	}

	static List<Rect> rects(LayoutContainer layout, int start, int end, DocumentRange text, ImageLoader loader) {
		List<Rect> rects = new ArrayList<Rect>();
		layout.collectRectsFor(new CharRange(start, end), rects, text, loader);
		return rects;
	}

	@Test
	public void paragraphsWrapIntoLinesThatAreHitAndDrawn() throws Exception {
		DocumentRange text = read("Short one.\n" + LONG + "\nLast line.\n");
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), (a, b, c, d) -> { });
		LayoutContainer layout = LayoutContainer.create(0, 0, 0);
		layout.setSize(200);
		layout.finishLayout(text, loader);

		// one item a paragraph, the long one wrapped into lines within the width, one under another
		int longStart = "Short one.\n".length();
		int longEnd = longStart + LONG.length();
		assertEquals(3, layout.collectItems(new CharRange(0, text.getLength())).size());
		List<Rect> lines = rects(layout, longStart, longEnd, text, loader);
		assertTrue(lines.size() >= 3);
		for (int i = 0; i < lines.size(); i++) {
			assertTrue(lines.get(i).right <= 200);
			if (i > 0) {
				assertEquals(lines.get(i - 1).bottom, lines.get(i).top);
			}
		}

		// the caret rectangle of a position, and the position under a point inside it
		int pos = longStart + 30;
		Rect caret = new Rect();
		layout.drawRect(pos, caret, text, loader);
		assertTrue(caret.top >= lines.get(0).top && caret.bottom > caret.top);
		assertEquals(pos, layout.layoutRange(caret.left + 1, caret.top + 1, text, loader));
		// a line's left edge is its first position; the last line's right end is before the paragraph mark
		assertEquals(longStart, layout.layoutRange(0, lines.get(0).top + 1, text, loader));
		int depth = layout.getDepth();
		assertEquals(text.getLength() - 1, layout.layoutRange(199, depth - 1, text, loader));

		// drawn: text pixels in the first line, none below the laid-out depth
		Bitmap bitmap = Bitmap.createBitmap(200, depth + 40, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		layout.drawOn(canvas, new LayoutPaint(), text, loader);
		assertTrue(dark(bitmap, 0, caret.height()) > 20);
		assertEquals(0, dark(bitmap, depth, depth + 40));

		// laid out again at half the width: more lines, a deeper layout
		layout.setSize(100);
		layout.invalidate();
		layout.relayout(text, loader);
		assertTrue(rects(layout, longStart, longEnd, text, loader).size() > lines.size());
		assertTrue(layout.getDepth() > depth);
	}

	/** A layout locked to keep no item's layout (a low-memory view's) still finds the run piece at a position, as the others lay the item out first. */
	@Test
	public void aLockedLayoutStillFindsThePieceAtAPosition() throws Exception {
		DocumentRange text = read("Short one.\n" + LONG + "\n");
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), (a, b, c, d) -> { });
		LayoutContainer layout = LayoutContainer.create(0, 0, 0);
		layout.setSize(200);
		layout.finishLayout(text, loader);
		layout.lock();
		LayoutChunk chunk = layout.breakAt(20, text, loader);
		assertTrue(chunk != null && chunk.getStart() <= 20 && 20 < chunk.getEnd());
	}

	/** A row of cells 10, 20 and 30 wide split before its second cell: the row keeps its height, and the widths are measured again (10 and 50). */
	@Test
	public void aRowSplitInTheMiddleIsMeasuredAgain() {
		TableGridBox grid = new TableGridBox();
		for (int width : new int[] {10, 20, 30}) {
			TableCellBox cell = new TableCellBox();
			cell.cachedWidth = width;
			cell.cachedHeight = 15;
			grid.addCell(cell);
		}
		grid.ensureRowHeight(0, 0);
		assertEquals(60, grid.width());
		grid.currentIndex = 1;
		grid.splitRow();
		assertEquals(15, grid.rowHeight(0));
		assertEquals(50, grid.width());
	}

	static int dark(Bitmap bitmap, int top, int bottom) {
		int count = 0;
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (Color.red(bitmap.getPixel(x, y)) < 128) {
					count++;
				}
			}
		}
		return count;
	}
}
