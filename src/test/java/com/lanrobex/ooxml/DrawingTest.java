package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** DrawingML: a picture's spPr in a .docx (preset geometry with adjusts, gradient, line of a theme colour; its blip's alphaModFix, shaded subpaths) read and drawn on a bitmap; guides and colour transforms. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = com.lanrobex.example.OfficeExample.DeviceHeap.class)
public class DrawingTest {
	static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	static final String PIC = "http://schemas.openxmlformats.org/drawingml/2006/picture";

	// 200 x 100 px (9525 EMU a px): a snip1Rect whose adj 50000 cuts its top-right corner from x 150 to y 50, a red-to-blue gradient, a 6 px line of accent2 at lumMod 50%
	static final String XML = "<wp:inline xmlns:wp='" + WP + "' xmlns:a='" + A + "' xmlns:pic='" + PIC + "'>"
			+ "<wp:docPr id='1' name='s'/><a:graphic><a:graphicData uri='" + PIC + "'><pic:pic><pic:spPr>"
			+ "<a:xfrm><a:off x='0' y='0'/><a:ext cx='1905000' cy='952500'/></a:xfrm>"
			+ "<a:prstGeom prst='snip1Rect'><a:avLst><a:gd name='adj' fmla='val 50000'/></a:avLst></a:prstGeom>"
			+ "<a:gradFill><a:gsLst><a:gs pos='0'><a:srgbClr val='FF0000'/></a:gs><a:gs pos='100000'><a:srgbClr val='0000FF'/></a:gs></a:gsLst>"
			+ "<a:lin ang='0' scaled='0'/></a:gradFill>"
			+ "<a:ln w='57150'><a:solidFill><a:schemeClr val='accent2'><a:lumMod val='50000'/></a:schemeClr></a:solidFill></a:ln>"
			+ "</pic:spPr></pic:pic></a:graphicData></a:graphic></wp:inline>";

	/** The inline picture of xml in a .docx whose theme's accent2 is 00C000, read by the Word reader (which converts it with the theme) and drawn at 20, 20 on a white bitmap. */
	static Bitmap draw(String xml) throws Exception {
		File dir = Files.createTempDirectory("drawing").toFile();
		File docx = new File(dir, "shape.docx");
		String rels = "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>";
		String type = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(docx.toPath()))) {
			WordReaderTest.put(zip, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'><Default Extension='png' ContentType='image/png'/></Types>");
			WordReaderTest.put(zip, "_rels/.rels", rels + "<Relationship Id='r1' Type='" + type + "officeDocument' Target='word/document.xml'/></Relationships>");
			WordReaderTest.put(zip, "word/_rels/document.xml.rels", rels + "<Relationship Id='r1' Type='" + type + "theme' Target='theme/theme1.xml'/>"
					+ "<Relationship Id='r2' Type='" + type + "image' Target='media/red.png'/></Relationships>");
			zip.putNextEntry(new java.util.zip.ZipEntry("word/media/red.png"));
			zip.write(WordFixture.PNG);
			WordReaderTest.put(zip, "word/document.xml", "<w:document xmlns:w='" + WordFixture.W + "'><w:body><w:p><w:r><w:drawing>" + xml
					+ "</w:drawing></w:r></w:p></w:body></w:document>");
			WordReaderTest.put(zip, "word/theme/theme1.xml", "<a:theme xmlns:a='" + A + "'><a:themeElements><a:clrScheme name='t'>"
					+ "<a:accent2><a:srgbClr val='00C000'/></a:accent2></a:clrScheme></a:themeElements></a:theme>");
		}
		DocumentLoader loader = new DocumentLoader(null, docx, new DocumentSource(new File(dir, "work")), DocumentFormat.DOCX, null, null);
		loader.run();
		TransactionLog doc = loader.getDocument().document;
		assertEquals(1, doc.getAuxCount());
		DrawingObject shape = doc.getAuxAt(0);

		Bitmap bitmap = Bitmap.createBitmap(240, 140, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.translate(20, 20);
		ScaleSource one = new ScaleSource() {
			public double getScaledHeight() { return 1; }
			public double getScaledWidth() { return 1; }
		};
		CountDownLatch loaded = new CountDownLatch(1);
		ImageLoader images = new ImageLoader(org.robolectric.RuntimeEnvironment.getApplication(), (position, hash, width, height) -> loaded.countDown());
		images.start();
		new ShapeGeometryDrawable(0, shape, doc, images, one, true).draw(canvas);
		// a picture is asked of the loader's thread on the first draw and drawn from its cache on the next, as the view redraws on its callback
		if (xml.contains("r:embed") && loaded.await(10, TimeUnit.SECONDS)) {
			canvas.drawColor(Color.WHITE);
			new ShapeGeometryDrawable(0, shape, doc, images, one, true).draw(canvas);
		}
		images.interrupt();

		return bitmap;
	}

	@Test
	public void drawsPresetGeometryWithGradientAndThemedOutline() throws Exception {
		Bitmap bitmap = draw(XML);
		assertEquals(Color.WHITE, bitmap.getPixel(5, 5)); // background
		assertEquals(Color.WHITE, bitmap.getPixel(20 + 190, 20 + 15)); // cut off by adj 50000 (inside with the default 16667)
		assertEquals(0xFF006000, bitmap.getPixel(20, 20 + 70)); // accent2 (00C000) at half luminance on the left edge
		int left = bitmap.getPixel(20 + 12, 20 + 50), right = bitmap.getPixel(20 + 188, 20 + 80), top = bitmap.getPixel(20 + 140, 20 + 15);
		assertTrue(Integer.toHexString(left), Color.red(left) > 225 && Color.blue(left) < 30);
		assertTrue(Integer.toHexString(right), Color.blue(right) > 225 && Color.red(right) < 30);
		assertTrue(Integer.toHexString(top), Color.green(top) < 10 && Color.blue(top) > 150); // left of the cut: filled
	}

	@Test
	public void drawsPresetPatternFillInItsColours() throws Exception {
		// ltVert: a foreground column every 4 pixels from the tile's origin, the shape's top left
		String pattern = "<a:pattFill prst='ltVert'><a:fgClr><a:srgbClr val='FF0000'/></a:fgClr><a:bgClr><a:srgbClr val='00FF00'/></a:bgClr></a:pattFill>";
		Bitmap bitmap = draw(XML.replaceAll("<a:gradFill>.*</a:gradFill>", pattern));
		assertEquals(Color.RED, bitmap.getPixel(20 + 40, 20 + 50));
		assertEquals(Color.GREEN, bitmap.getPixel(20 + 41, 20 + 50));
		assertEquals(Color.RED, bitmap.getPixel(20 + 44, 20 + 51));
	}

	@Test
	public void drawsPictureAndLineAtTheirAlphaAndShadedSubpaths() throws Exception {
		// the 4 x 4 red picture stretched over a 200 x 100 px rectangle at a:alphaModFix 50%, its 6 px blue line at a:alpha 50%
		String pic = XML.replace("<pic:spPr>", "<pic:blipFill><a:blip r:embed='r2' xmlns:r='http://schemas.openxmlformats.org/officeDocument/2006/relationships'>"
				+ "<a:alphaModFix amt='50000'/></a:blip><a:stretch><a:fillRect/></a:stretch></pic:blipFill><pic:spPr>")
				.replaceAll("<a:prstGeom.*</a:prstGeom><a:gradFill>.*</a:gradFill>", "<a:prstGeom prst='rect'/>")
				.replaceAll("<a:schemeClr.*</a:schemeClr>", "<a:srgbClr val='0000FF'><a:alpha val='50000'/></a:srgbClr>");
		Bitmap bitmap = draw(pic);
		near(0xFFFF8080, bitmap.getPixel(20 + 100, 20 + 50)); // half the picture's red over the white under it
		near(0xFF8080FF, bitmap.getPixel(18, 20 + 50)); // the line's outer half over white
		// without the effect the picture is opaque
		assertEquals(Color.RED, draw(pic.replace("<a:alphaModFix amt='50000'/>", "")).getPixel(20 + 100, 20 + 50));

		// actionButtonInformation: a darken subpath (its disc) at 60% of the fill, a lighten one (its "i") 40% towards white, the frame as filled
		bitmap = draw(XML.replaceAll("<a:prstGeom.*</a:prstGeom><a:gradFill>.*</a:gradFill>", "<a:prstGeom prst='actionButtonInformation'/><a:solidFill><a:srgbClr val='FF0000'/></a:solidFill>")
				.replaceAll("<a:ln .*</a:ln>", "<a:ln><a:noFill/></a:ln>"));
		assertEquals(0xFF990000, bitmap.getPixel(100, 20 + 50));
		assertEquals(0xFFFF6666, bitmap.getPixel(120, 20 + 50));
		assertEquals(Color.RED, bitmap.getPixel(30, 20 + 50));
	}

	/** A preset's outline subpath (fill none) is stroked: smileyFace's smile in the line's colour over the red face. */
	@Test
	public void strokesThePresetsOutlineSubpath() throws Exception {
		Bitmap bitmap = draw(XML.replaceAll("<a:prstGeom.*</a:prstGeom><a:gradFill>.*</a:gradFill>", "<a:prstGeom prst='smileyFace'/><a:solidFill><a:srgbClr val='FF0000'/></a:solidFill>"));
		near(0xFF006000, bitmap.getPixel(20 + 100, 20 + 81)); // the smile's lowest point
	}

	/** A solid line (prstDash solid is read as SYS_DOT, a line's default dash) is saved as a single border, not a dotted one. */
	@Test
	public void aSolidLineIsASingleBorder() {
		LineProperty.LinePropertyBuilder line = new LineProperty.LinePropertyBuilder();
		line.dash = LineDash.SYS_DOT;
		assertEquals(BorderStyle2.Single, AdjustCalculator.calculate(line.build()));
	}

	static double fmla(String f, double w, double h, String... guides) {
		Map<String, Double> g = new HashMap<>();
		for (int i = 0; i < guides.length; i += 2) g.put(guides[i], Double.valueOf(guides[i + 1]));
		return ValueParsers.parseFormula(f).evaluate(g, w, h);
	}

	static int rgb(int hex, ColorTransform... t) {
		return ColorValue2.ofHexWithModifiers(hex, ColorTransforms.of(Arrays.asList(t))).resolve(null);
	}

	static void near(int expected, int actual) {
		for (int s = 0; s < 32; s += 8) assertTrue(Integer.toHexString(actual), Math.abs((expected >> s & 255) - (actual >> s & 255)) <= 1);
	}

	@Test
	public void guideFormulasAndColourTransforms() {
		assertEquals(100, fmla("*/ w adj 100000", 200, 100, "adj", "50000"), 1e-9);
		assertEquals(170, fmla("+- w 0 x1", 200, 100, "x1", "30"), 1e-9);
		assertEquals(50000, fmla("pin 0 adj 50000", 200, 100, "adj", "80000"), 1e-9);
		assertEquals(0, fmla("pin 0 adj 50000", 200, 100, "adj", "-5"), 1e-9);
		assertEquals(2700000, fmla("at2 w h", 100, 100), 1e-6); // 45 degrees
		assertEquals(70.7107, fmla("cos wd2 2700000", 200, 100), 1e-4);
		assertEquals(7, fmla("?: x1 7 9", 1, 1, "x1", "1"), 0);
		// the snip1Rect's adj is pinned to 50000: a 1000 x 400 box is cut from x 800
		ShapeGeometry snip = PresetShapeFactory.createWithAdjusts("snip1Rect", Collections.singletonMap("adj", 80000d));
		snip.setSize(1000, 400);
		assertEquals(800, ((LineSegment) snip.getPaths().get(0).segments.get(1)).getX(), 1e-9);

		int accent1 = 0x4F81BD; // Office's accent 1: lighter 40% is 95B3D7, darker 25% is 376092
		near(0xFF95B3D7, rgb(accent1, new LuminanceModulation(60000), new LuminanceOffsetTransform(40000)));
		near(0xFF376092, rgb(accent1, new LuminanceModulation(75000)));
		near(0xFFBABABA, rgb(0xFFFFFF, new ShadeTransform(50000))); // half of white in linear light
		near(0xFFE0E0E0, rgb(0x000000, new TintTransform(25000)));
		near(0x80FF0000, rgb(0xFF0000, new AlphaTransform(50000), new LuminanceModulation(100000)));
	}
}
