package com.lanrobex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.ooxml.GroupShape;
import com.lanrobex.ooxml.PresentationViewController;
import com.lanrobex.ooxml.Shape;
import com.lanrobex.ooxml.TablePropertiesContainer;
import com.lanrobex.ooxml.TextPropertiesContainer;
import com.lanrobex.ooxml.TextWriter;
import com.lanrobex.ooxml.WordDocumentController;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.view.excel.view.TableView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The office library's example: a host app's part for one document. It makes the view and the
 * controller the library offers for the file's type (WordDocumentController for .docx, .doc and
 * .txt; TableView with its ExcelViewController for .xlsx and .xls; PresentationView with a
 * PresentationViewController for .pptx and .ppt), asks checkEncrypted, loads the file through
 * loadFile and its LoadListener (with the password given, where the file is encrypted), prints
 * what loaded or the error the load reported, and writes a PNG of the view beside the file.
 * <pre>
 *   mvn -B -q test-compile exec:java@office -Dexec.args="FILE [PASSWORD]"
 * </pre>
 * It runs under Robolectric, as the app's start does.
 */
public class OfficeExample {
	private static final int WIDTH = 720;
	private static final int HEIGHT = 1000;

	/** What the load flow reported: the first of loaded, wrong password or error ends the wait. */
	static class Listener implements LoadListener {
		volatile String outcome;
		volatile int progress = -1;

		@Override
		public void onProgressChanged(int progress) {
			this.progress = progress;
		}

		@Override
		public void onDocumentLoaded() {
			if (outcome == null) outcome = "loaded";
		}

		@Override
		public void onWrongPassword() {
			if (outcome == null) outcome = "wrong password";
		}

		@Override
		public void onError(String message, Throwable error) {
			if (outcome == null) outcome = "error: " + (message != null ? message + ": " : "") + describe(error);
		}
	}

	/**
	 * The device's native heap: Robolectric answers 0 for it, a device some megabytes (the
	 * presentation view sizes its picture cache from it).
	 */
	@Implements(Debug.class)
	public static class DeviceHeap extends ShadowDebug {
		@Implementation
		protected static long getNativeHeapSize() {
			return 64L << 20;
		}
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(application = Application.class, qualifiers = "w720dp-h1000dp-mdpi", shadows = DeviceHeap.class)
	public static class Session {
		@Test
		public void run() throws Exception {
			File file = new File(System.getProperty("office.file"));
			String password = System.getProperty("office.password");
			String name = file.getName().toLowerCase();
			String type = name.substring(name.lastIndexOf('.') + 1);
			System.out.println("file: " + file + " (" + file.length() + " bytes)");
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

			DocumentViewController controller;
			View view;
			try {
				if (type.equals("docx") || type.equals("doc") || type.equals("txt")) {
					WordDocumentController word = new WordDocumentController(activity, null, null);
					controller = word;
					view = word.getView();
				} else if (type.equals("xlsx") || type.equals("xls")) {
					TableView table = new TableView(activity, null, null);
					controller = table.getController();
					view = table;
				} else if (type.equals("pptx") || type.equals("ppt")) {
					PresentationView slides = new PresentationView(activity, null, null);
					controller = new PresentationViewController(slides);
					view = slides;
				} else {
					System.out.println("the library opens .docx, .doc, .txt, .xlsx, .xls, .pptx and .ppt files");
					return;
				}
			} catch (Throwable e) {
				System.out.println("making the view threw: " + describe(e));
				return;
			}
			activity.setContentView(view, new ViewGroup.LayoutParams(WIDTH, HEIGHT));
			System.out.println("view: " + view.getClass().getSimpleName() + ", controller: "
					+ controller.getClass().getSimpleName());

			Listener listener = new Listener();
			try {
				boolean encrypted = controller.checkEncrypted(file);
				System.out.println("encrypted: " + encrypted);
				if (encrypted && password == null) {
					System.out.println("the file needs a password: give it after the file");
					return;
				}
				controller.loadFile(encrypted ? password : null, listener);
			} catch (Throwable e) {
				System.out.println("the controller threw: " + describe(e));
				return;
			}
			long end = System.currentTimeMillis() + 120_000;
			boolean threw = false;
			try {
				while (listener.outcome == null && System.currentTimeMillis() < end) {
					idle(200);
				}
				idle(500);
			} catch (Throwable e) {
				System.out.println("the view threw on the main thread: " + describe(e));
				threw = true;
			}
			System.out.println("load: " + (listener.outcome != null ? listener.outcome
					: threw ? "no outcome reported" : "no answer within 120 s")
					+ " (last progress " + listener.progress + ")");
			if ("loaded".equals(listener.outcome)) {
				try {
					print(controller, view, file);
				} catch (Throwable e) {
					System.out.println("asking the controller threw: " + describe(e));
				}
			}
			png(view, new File(file.getPath() + ".png"));
			controller.stopLoading();
		}
	}

	/** Prints what a host can ask the controller (and the spreadsheet view) for. */
	static void print(DocumentViewController controller, View view, File file) throws java.io.IOException {
		if (controller instanceof WordDocumentController) {
			WordDocumentController word = (WordDocumentController) controller;
			word.goToBottom();
			int length = word.getSelectionEnd();
			word.goToTop();
			System.out.println("text (" + length + " characters):");
			for (String line : word.getPlainText(0, length).split("[\r\n]+")) {
				System.out.println("  " + line);
			}
			// the Word view lays text out in one column: a page is what the view shows at a time
			int height = Math.max(view.getHeight(), 1);
			System.out.println("pages: " + (word.getMaxScrollY() + 2 * height - 1) / height + " of the view's height (" + height + " px)");
		} else if (controller instanceof WorkBookViewController) {
			WorkBookViewController book = (WorkBookViewController) controller;
			TableView table = (TableView) view;
			List<String> sheets = book.getSheetsName();
			for (int i = 0; i < sheets.size(); i++) {
				book.gotoPage(i + 1);
				int[] extent = table.getSheetExtent(true);
				table.getSelection().setBounds(0, 0, extent[0], extent[1], 0, 0);
				System.out.println("sheet " + (i + 1) + " \"" + sheets.get(i) + "\":");
				for (String line : book.getSelectionText().split("[\r\n]+")) {
					System.out.println("  " + line);
				}
			}
			table.getSelection().setBounds(0, 0, 0, 0, 0, 0);
			book.gotoPage(1);
		} else if (controller instanceof PresentationViewController) {
			PresentationViewController slides = (PresentationViewController) controller;
			for (int page = 1; page <= slides.getPageCount(); page++) {
				System.out.println("slide " + page + (slides.gotoPage(page) ? " shown" : " not shown") + ", texts:");
				for (String text : texts(((PresentationView) view).getContentView().getSlide().getShapes().childIterator(), new ArrayList<String>())) {
					System.out.println("  " + text.replaceAll("\u0007$", "").replace("\r", " / ").replace("\u0007", " | "));
				}
				// printed as an image of 720 pixels' width
				Bitmap image = Bitmap.createBitmap(720, Math.round(720 / slides.getPrintPageAspectRatio(page)), Bitmap.Config.ARGB_8888);
				image.eraseColor(Color.WHITE);
				slides.printPage(new Canvas(image), page, image.getWidth(), image.getHeight());
				write(image, new File(file.getPath() + ".slide" + page + ".png"));
			}
			slides.gotoPage(1);
			System.out.println("step forward: " + slides.stepForward() + ", current page: " + slides.getCurrentPage()
					+ "; step backward: " + slides.stepBackward() + ", current page: " + slides.getCurrentPage());
			slides.setVerticallyFlipPage();
			swipe(view, -300, 0);
			System.out.print("vertical flips: a swipe left shows slide " + slides.getCurrentPage());
			swipe(view, 0, -300);
			System.out.println(", a swipe up slide " + slides.getCurrentPage());
			slides.setHorizontallyFlipPage();
			swipe(view, 0, 300);
			System.out.print("horizontal flips: a swipe down shows slide " + slides.getCurrentPage());
			swipe(view, 300, 0);
			System.out.println(", a swipe right slide " + slides.getCurrentPage());
			slides.setAutoDirectionFlipPage();
			slides.zoomIn();
			System.out.print("zoom in: scroll range " + slides.getMaxScrollX() + " x " + slides.getMaxScrollY());
			slides.zoomOut();
			System.out.println("; zoom out: scroll range " + slides.getMaxScrollX() + " x " + slides.getMaxScrollY());
			slides.gotoPage(slides.getPageCount());
		}
		if (controller instanceof PageViewController) {
			PageViewController pages = (PageViewController) controller;
			System.out.println("pages: " + pages.getPageCount() + ", current page: " + pages.getCurrentPage());
		}
		System.out.println("scroll range: " + controller.getMaxScrollX() + " x " + controller.getMaxScrollY());
	}

	/** The texts of a slide's shapes (a group's in its children; a table's cells after '\u0007'). */
	static List<String> texts(Iterator<Shape> shapes, List<String> texts) {
		while (shapes.hasNext()) {
			Shape shape = shapes.next();
			if (shape instanceof TextPropertiesContainer && ((TextPropertiesContainer) shape).getTextLength() > 0) {
				texts.add(((TextPropertiesContainer) shape).getText(0, ((TextPropertiesContainer) shape).getTextLength()).toString());
			} else if (shape instanceof TablePropertiesContainer) {
				TextWriter text = ((TablePropertiesContainer) shape).getTextContent();
				texts.add(text.subSequence(0, text.length()).toString());
			} else if (shape instanceof GroupShape) {
				texts(((GroupShape) shape).childIterator(), texts);
			}
		}
		return texts;
	}

	/** A finger dragged from the view's centre by (dx, dy). */
	static void swipe(View view, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle(100);
	}

	static void png(View view, File out) {
		try {
			idle(200);
			Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			write(bitmap, out);
		} catch (Throwable e) {
			System.out.println("png: drawing the view threw: " + describe(e));
		}
	}

	static void write(Bitmap bitmap, File out) throws java.io.IOException {
		try (OutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("png: " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
	}

	/** Runs the main looper (where the controllers report) for about ms milliseconds. */
	static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** The throwable, its causes, and the library's frame it came from. */
	static String describe(Throwable e) {
		if (e == null) return "(no exception)";
		StringBuilder s = new StringBuilder(e.toString());
		for (StackTraceElement frame : e.getStackTrace()) {
			if (frame.getClassName().startsWith("com.lanrobex.")) {
				s.append(" at ").append(frame);
				break;
			}
		}
		if (e.getCause() != null && e.getCause() != e) s.append("; cause: ").append(describe(e.getCause()));
		return s.toString();
	}

	public static void main(String[] args) {
		if (args.length == 0) {
			System.out.println("usage: FILE [PASSWORD]");
			System.exit(2);
		}
		System.setProperty("office.file", new File(args[0]).getAbsolutePath());
		if (args.length > 1) System.setProperty("office.password", args[1]);
		Result result = new JUnitCore().run(Session.class);
		for (org.junit.runner.notification.Failure f : result.getFailures()) System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
