package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Debug;
import android.os.Looper;

import com.lanrobex.example.OfficeSamples;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.sdk.LoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Presentations through PresentationView and its controller: open (.pptx, .ppt), slide texts, step, go to, print, password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PresentationTest.NativeHeap.class)
public class PresentationTest {
	/** A device's native heap (the picture cache takes a quarter of it); the test host reports none. */
	@Implements(Debug.class)
	public static class NativeHeap {
		@Implementation
		protected static long getNativeHeapSize() {
			return 64L << 20;
		}
	}

	/** The example's sample deck (OfficeSamples.pptx). */
	static File pptx() throws Exception {
		File file = File.createTempFile("deck", ".pptx");
		OfficeSamples.pptx(file);
		return file;
	}

	/** A copy of the sample deck with one part edited. */
	static File pptx(String name, java.util.function.UnaryOperator<String> edit) throws Exception {
		File file = File.createTempFile("edited", ".pptx");
		try (ZipFile in = new ZipFile(pptx()); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (ZipEntry entry : Collections.list(in.entries())) {
				String part = new String(in.getInputStream(entry).readAllBytes(), StandardCharsets.ISO_8859_1);
				out.putNextEntry(new ZipEntry(entry.getName()));
				out.write((entry.getName().equals(name) ? edit.apply(part) : part).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return file;
	}

	static File ppt() throws Exception {
		File file = File.createTempFile("deck", ".ppt");
		OfficeSamples.ppt(file);
		return file;
	}

	static class Listener implements LoadListener {
		final List<String> events = new ArrayList<String>();
		public void onDocumentLoaded() { events.add("loaded"); }
		public void onError(String message, Throwable error) { events.add("error " + error); error.printStackTrace(); }
		public void onProgressChanged(int progress) { }
		public void onWrongPassword() { events.add("wrong password"); }
	}

	static PresentationView view;

	static PresentationViewController open(File file, Listener listener) throws Exception {
		return open(file, null, listener);
	}

	/** Opens the file as a host does: checkEncrypted says whether it asks for the password, loadFile with it. */
	static PresentationViewController open(File file, String password, Listener listener) throws Exception {
		view = new PresentationView(RuntimeEnvironment.getApplication(), null, Collections.<String, String>emptyMap());
		view.layout(0, 0, 800, 600);
		PresentationViewController controller = new PresentationViewController(view);
		assertEquals(password != null, controller.checkEncrypted(file));
		controller.loadFile(password, listener);
		for (long end = System.currentTimeMillis() + 20000; listener.events.isEmpty() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The texts of the shown slide's shapes (a group's in its children), '\r' between paragraphs, cells after '\u0007'. */
	static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		texts(view.getContentView().getSlide().getShapes().childIterator(), texts);
		return texts;
	}

	static void texts(Iterator<Shape> shapes, List<String> texts) {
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
	}

	static Bitmap print(PresentationViewController controller, int page) {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		controller.printPage(new Canvas(bitmap), page, 400, 300);
		return bitmap;
	}

	/** Whether any pixel of the area is near the colour. */
	static boolean has(Bitmap b, int color, int x0, int y0, int x1, int y1) {
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++) {
				int p = b.getPixel(x, y);
				if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40 && Math.abs(Color.blue(p) - Color.blue(color)) < 40)
					return true;
			}
		return false;
	}

	@Test
	public void opensPptxStepsGoesToAndPrintsSlides() throws Exception {
		Listener listener = new Listener();
		PresentationViewController controller = open(pptx(), listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		assertEquals(2, controller.getPageCount());
		assertEquals(1, controller.getCurrentPage());
		assertEquals(Collections.singletonList("Quarterly report"), texts());
		assertTrue(controller.stepForward());
		assertEquals(2, controller.getCurrentPage());
		assertEquals(java.util.Arrays.asList("Agenda", "First point\rDetail", "A1\u0007B1\u0007A2\u0007B2\u0007"), texts());
		assertFalse(controller.nextPage()); // no third slide
		assertEquals(2, controller.getCurrentPage());
		assertTrue(controller.gotoPage(1));
		assertEquals(1, controller.getCurrentPage());
		Bitmap shown = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		assertEquals(0xFFFFFFCC, shown.getPixel(400, 450)); // the slide fills the view
		assertTrue(has(shown, Color.RED, 0, 0, 300, 60)); // the unlicensed watermark's lines at the top left

		// slide 2 printed 400 x 300 (a 9144000 EMU slide at 1/22860 EMU a pixel)
		Bitmap page = print(controller, 2);
		assertEquals(0xFFFFFFCC, page.getPixel(200, 250)); // the master's background
		assertTrue(has(page, 0xFF0000FF, 0, 282, 400, 300)); // the master's bar
		assertTrue(has(page, 0xFF800000, 150, 12, 250, 62)); // the title in the master's title style, centred
		assertTrue(has(page, 0xFF404040, 20, 75, 35, 100)); // the level 1 bullet at the margin
		assertTrue(has(page, Color.RED, 282, 215, 300, 225) && has(page, 0xFF4F81BD, 340, 215, 358, 225)); // gradient ellipse: red to accent 1
		assertEquals(0xFFFFFFCC, page.getPixel(282, 202)); // outside the ellipse, in its box
		assertTrue(has(page, Color.GREEN, 25, 205, 55, 235)); // the picture
		assertEquals(Color.RED, page.getPixel(162, 202)); // the table's red cell
		assertTrue(has(page, Color.BLACK, 100, 268, 300, 273)); // the line
	}

	/** The sample deck on PowerPoint's default master: background bgRef 1001 bg1, title in tx1, bar in tx2, mapped by its clrMap for the slide; bullets in Arial with its pitchFamily. */
	@Test
	public void slidesTakeSchemeColoursThroughTheMastersColourMap() throws Exception {
		File file = pptx("ppt/slideMasters/slideMaster1.xml", part -> part
				.replaceAll("<p:bgPr>.*</p:bgPr>", "<p:bgRef idx='1001'><a:schemeClr val='bg1'/></p:bgRef>")
				.replace("<a:srgbClr val='0000FF'/>", "<a:schemeClr val='tx2'/>").replace("<a:srgbClr val='800000'/>", "<a:schemeClr val='tx1'/>")
				.replace("<a:buChar", "<a:buFont typeface='Arial' pitchFamily='34' charset='0'/><a:buChar"));
		Bitmap page = print(open(file, new Listener()), 2);
		assertEquals(Color.WHITE, page.getPixel(200, 250)); // bg1 is lt1
		assertTrue(has(page, 0xFF1F497D, 0, 282, 400, 300)); // the bar in tx2, dk2
		assertTrue(has(page, Color.BLACK, 150, 12, 250, 62)); // the title in tx1, dk1
	}

	/** The .ppt: its title slide, then (720 x 540 points printed 400 x 300) its texts, the table as a group of cells, and what it draws. */
	@Test
	public void opensPptGoesToAndPrintsSlides() throws Exception {
		Listener listener = new Listener();
		PresentationViewController controller = open(ppt(), listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		assertEquals(2, controller.getPageCount());
		assertEquals(Collections.singletonList("Binary deck"), texts());
		assertTrue(controller.gotoPage(2));
		assertEquals(2, controller.getCurrentPage());
		assertEquals(java.util.Arrays.asList("Points", "First\rSecond", "A1", "B1", "A2", "B2"), texts());

		Bitmap page = print(controller, 2);
		assertTrue(has(page, Color.RED, 310, 232, 330, 238) && has(page, Color.BLUE, 310, 202, 330, 208)); // the ellipse shaded red to blue from the bottom up (fillAngle 0)
		assertTrue(has(page, Color.GREEN, 25, 205, 55, 235)); // the picture from the blip store
		assertEquals(Color.RED, page.getPixel(165, 205)); // the table's red cell
		assertTrue(has(page, Color.BLACK, 100, 268, 300, 273)); // the line
	}

	/** A finger dragged from the view's centre by (dx, dy) in four moves. */
	static void swipe(int dx, int dy) {
		long t = android.os.SystemClock.uptimeMillis();
		view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
		for (int i = 1; i <= 4; i++)
			view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100 * i, android.view.MotionEvent.ACTION_MOVE, 400 + dx * i / 4, 300 + dy * i / 4, 0));
		view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 400 + dx, 300 + dy, 0));
	}

	/** Swipes flip slides along the chosen direction only; zooming in gives the slide room to scroll, zooming out takes it back. */
	@Test
	public void flipsSlidesBySwipesAndZooms() throws Exception {
		PresentationViewController controller = open(pptx(), new Listener());
		controller.setVerticallyFlipPage();
		swipe(-300, 0);
		assertEquals(1, controller.getCurrentPage());
		swipe(0, -300);
		assertEquals(2, controller.getCurrentPage());
		controller.setHorizontallyFlipPage();
		swipe(0, 300);
		assertEquals(2, controller.getCurrentPage());
		swipe(300, 0);
		assertEquals(1, controller.getCurrentPage());

		assertEquals(0, controller.getMaxScrollX());
		controller.zoomIn();
		assertTrue(controller.getMaxScrollX() > 0 && controller.getMaxScrollY() > 0);
		controller.zoomOut();
		assertEquals(0, controller.getMaxScrollX());
	}

	/** The sample deck in a Standard-encrypted package: its password opens its slides (a wrong one: FacadeLoadTest). */
	@Test
	public void opensAnEncryptedPptxWithItsPassword() throws Exception {
		File file = File.createTempFile("secret", ".pptx");
		OfficeSamples.encryptedPptx(file);
		Listener listener = new Listener();
		PresentationViewController controller = open(file, "secret", listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		assertEquals(2, controller.getPageCount());
		assertEquals(Collections.singletonList("Quarterly report"), texts());
	}

	/** A fill given in HSL (a:hslClr) at hue 180, the master's bar, is printed cyan: its green channel's offset is exactly half the hue circle. */
	@Test
	public void printsAnHslFillAtHue180AsCyan() throws Exception {
		File file = pptx("ppt/slideMasters/slideMaster1.xml", part -> part.replace("<a:srgbClr val='0000FF'/>", "<a:hslClr hue='10800000' sat='100000' lum='50000'/>"));
		assertTrue(has(print(open(file, new Listener()), 2), 0xFF00FFFF, 0, 282, 400, 300));
	}

	/** A swipe that a parent takes over (its moves end in a cancel) leaves no page flip to the next tap. */
	@Test
	public void aTapAfterACancelledSwipeStaysOnTheSlide() throws Exception {
		PresentationViewController controller = open(pptx(), new Listener());
		long t = android.os.SystemClock.uptimeMillis();
		view.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
		view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 400, 0, 0));
		view.onTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_CANCEL, 400, 0, 0));
		view.onTouchEvent(android.view.MotionEvent.obtain(t + 1000, t + 1000, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
		view.onTouchEvent(android.view.MotionEvent.obtain(t + 1000, t + 1100, android.view.MotionEvent.ACTION_UP, 400, 300, 0));
		assertEquals(1, controller.getCurrentPage());
	}

	/** A fill's a:alphaMod multiplies its alpha: the table's red cell at 50% is drawn half over the master's background. */
	@Test
	public void drawsAFillAtItsAlphaModulation() throws Exception {
		File file = pptx("ppt/slides/slide2.xml", part -> part.replace("<a:srgbClr val='FF0000'/></a:solidFill></a:tcPr>",
				"<a:srgbClr val='FF0000'><a:alphaMod val='50000'/></a:srgbClr></a:solidFill></a:tcPr>"));
		// red at half alpha over the background FFFFCC
		assertTrue(has(print(open(file, new Listener()), 2), 0xFFFF8066, 162, 202, 163, 203));
	}

	/** A table border's stroke: a solid side after a dashed one on the same paint takes no dash. */
	@Test
	public void aSolidStrokeAfterADashedOneOnTheSamePaintIsSolid() {
		Paint paint = new Paint();
		ShapeDefaults dashed = new ShapeDefaults();
		dashed.put(1803, DashSpec.DASH);
		ChartContext pixels = VmlTest.proxy(ChartContext.class, "toPixels", 2f);
		new StrokeStyler().applyStroke(paint, new PropertyContext(dashed), null, 40, 20, pixels, null);
		assertTrue(paint.getPathEffect() != null);
		new StrokeStyler().applyStroke(paint, new PropertyContext(new ShapeDefaults()), null, 40, 20, pixels, null);
		assertEquals(null, paint.getPathEffect());
	}

	/** A trailing empty paragraph leaves the paragraph before it its own properties: "Detail" stays at level 2. */
	@Test
	public void anEmptyLastParagraphKeepsThePreviousParagraphsLevel() throws Exception {
		File file = pptx("ppt/slides/slide2.xml", part -> part.replace("Detail</a:t></a:r></a:p>", "Detail</a:t></a:r></a:p><a:p/>"));
		assertTrue(open(file, new Listener()).gotoPage(2));
		Iterator<Shape> shapes = view.getContentView().getSlide().getShapes().childIterator();
		shapes.next();
		TextPropertiesContainer body = (TextPropertiesContainer) shapes.next();
		String text = body.getText(0, body.getTextLength()).toString();
		assertEquals("First point\rDetail\r", text);
		assertEquals(Integer.valueOf(1), ((IntProperty) body.getParagraphs().get(text.indexOf("Detail")).get(203)).get());
	}

	/** A chart in its theme's colours as DrawingML maps them: its background in bg1, lt1 (white), its bars in tx1, dk1 (black), and tx2, dk2. */
	@Test
	public void aChartTakesTx1AsDk1AndBg1AsLt1() throws Exception {
		String a = "xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'";
		File file = File.createTempFile("chart", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			out.putNextEntry(new ZipEntry("ppt/theme/theme1.xml"));
			out.write(("<a:theme " + a + "><a:themeElements><a:clrScheme name='c'><a:dk1><a:sysClr val='windowText' lastClr='000000'/></a:dk1>"
					+ "<a:lt1><a:sysClr val='window' lastClr='FFFFFF'/></a:lt1><a:dk2><a:srgbClr val='1F497D'/></a:dk2></a:clrScheme></a:themeElements></a:theme>").getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
			out.write(("<c:chartSpace xmlns:c='http://schemas.openxmlformats.org/drawingml/2006/chart' " + a + "><c:chart><c:plotArea><c:barChart>"
					+ "<c:barDir val='col'/><c:ser><c:idx val='0'/><c:spPr><a:solidFill><a:schemeClr val='tx1'/></a:solidFill></c:spPr><c:val><c:numRef><c:f>S!$A$1:$A$2</c:f>"
					+ "<c:numCache><c:ptCount val='2'/><c:pt idx='0'><c:v>5</c:v></c:pt><c:pt idx='1'><c:v>5</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser>"
					+ "<c:ser><c:idx val='1'/><c:spPr><a:solidFill><a:schemeClr val='tx2'/></a:solidFill></c:spPr><c:val><c:numRef><c:f>S!$B$1:$B$2</c:f>"
					+ "<c:numCache><c:ptCount val='2'/><c:pt idx='0'><c:v>5</c:v></c:pt><c:pt idx='1'><c:v>5</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser></c:barChart></c:plotArea></c:chart>"
					+ "<c:spPr><a:solidFill><a:schemeClr val='bg1'/></a:solidFill></c:spPr></c:chartSpace>").getBytes(StandardCharsets.UTF_8));
		}
		Sheet chart = ChartFrame.read(file.getPath(), "ppt/charts/chart1.xml", "ppt/theme/theme1.xml");
		ChartLoader loader = new ChartLoader();
		loader.loadChart(chart.getWorkbook(), chart.getChart(0), 0);
		loader.setBounds(new android.graphics.Rect(0, 0, 400, 300));
		Bitmap page = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		loader.draw(new Canvas(page));
		assertEquals(Color.WHITE, page.getPixel(5, 150)); // the chart's background
		assertEquals(Color.BLACK, page.getPixel(60, 200)); // the first series' first bar
		assertEquals(0xFF1F497D, page.getPixel(115, 200)); // the second series'
	}
}
