package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import com.lanrobex.example.OfficeExample;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** A .txt opened through WordDocumentController, as a host does, and shown by its Word view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = OfficeExample.DeviceHeap.class)
public class WordViewTest {
	WordDocumentController controller;
	int length;

	/** Opens a text of twelve paragraphs in a 360 x 480 view and waits for its load. */
	void open() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			text.append("Paragraph ").append(i).append(". The quick brown fox jumps over the lazy dog.\n");
		}
		length = text.length();
		File file = new File(activity.getCacheDir(), "pages.txt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.toString().getBytes("US-ASCII"));
		}
		controller = new WordDocumentController(activity, null, null);
		activity.setContentView(controller.getView(), new ViewGroup.LayoutParams(360, 480));
		assertTrue(!controller.checkEncrypted(file));
		final String[] outcome = new String[1];
		controller.loadFile(null, new LoadListener() {
			public void onProgressChanged(int progress) {
			}

			public void onDocumentLoaded() {
				outcome[0] = "loaded";
			}

			public void onWrongPassword() {
				outcome[0] = "wrong password";
			}

			public void onError(String message, Throwable error) {
				outcome[0] = "error " + error;
			}
		});
		for (int i = 0; i < 200 && outcome[0] == null; i++) {
			idle();
		}
		idle();
		assertEquals("loaded", outcome[0]);
		WordJobsTest.ready(controller);
	}

	static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(20);
	}

	@Test
	public void textPagesAreDrawnUnderTheWatermark() throws Exception {
		open();
		Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
		controller.getView().draw(new Canvas(bitmap));
		int text = 0;
		int watermark = 0;
		for (int y = 80; y < 480; y++) {
			for (int x = 0; x < 360; x++) {
				int pixel = bitmap.getPixel(x, y);
				if (Color.red(pixel) < 100 && Color.green(pixel) < 100) {
					text++;
				} else if (Color.red(pixel) > 200 && Color.green(pixel) < 120) {
					watermark++;
				}
			}
		}
		assertTrue("text drawn", text > 500);
		assertTrue("watermark drawn", watermark > 50);
		assertEquals(length, controller.getPlainText(0, length).length());
	}

	static void frames(WordDocumentController controller) {
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			controller.getView().computeScroll();
		}
	}

	@Test
	public void zoomScrollAndGoingToTheEnds() throws Exception {
		open();
		List<String> heard = new ArrayList<>();
		controller.setPageScrollListener(new DocumentViewController.PageScrollListener() {
			public void onPageScolled(boolean scrolled) {
				heard.add("scrolled");
			}
		});
		controller.setPageScaleListener(new DocumentViewController.PageScaleListener() {
			public void onPageScaleChanged() {
				heard.add("scaled");
			}
		});
		// twelve wrapped paragraphs reach below the view; a scroll stops at the bottom
		int maxY = controller.getMaxScrollY();
		assertTrue(maxY > 0);
		controller.scrollTo(0, maxY + 500, false);
		idle();
		assertEquals(maxY, controller.getScrollY());
		assertEquals(List.of("scrolled"), heard);
		controller.scrollTo(0, 0, false);
		idle();
		assertEquals(0, controller.getScrollY());
		// a smooth scroll runs frame by frame and ends showing the zoom controls
		controller.scrollTo(0, maxY / 2, true);
		frames(controller);
		assertEquals(maxY / 2, controller.getScrollY());

		// zooming in lays the text out larger: the scroll range grows, and its listener hears the new end
		((WordDocumentView) controller.getView()).setVerticalScrollChangeListener(max -> heard.add("max " + max));
		controller.zoomIn();
		for (int i = 0; i < 50; i++) {
			idle();
		}
		assertTrue(controller.getMaxScrollY() > maxY);
		assertTrue(heard.toString(), heard.contains("scaled"));
		assertTrue(heard.toString(), heard.contains("max " + controller.getMaxScrollY()));

		// the ends put the caret at the first character and at the last paragraph mark, and the view scrolls to it
		controller.goToBottom();
		assertEquals(length - 1, controller.getSelectionStart());
		frames(controller);
		assertEquals(controller.getMaxScrollY(), controller.getScrollY());
		controller.goToTop();
		assertEquals(0, controller.getSelectionEnd());
		frames(controller);
		assertTrue(controller.getScrollY() + " from the top", controller.getScrollY() < 20);
	}
}
