package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Debug;
import android.os.Looper;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.sdk.LoadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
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

	static final String NS = "xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main' xmlns:r='http://schemas.openxmlformats.org/officeDocument/2006/relationships' xmlns:p='http://schemas.openxmlformats.org/presentationml/2006/main'";
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	static String rels(String... typeTarget) {
		StringBuilder s = new StringBuilder("<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>");
		for (int i = 0; i < typeTarget.length; i += 2)
			s.append("<Relationship Id='rId").append(i / 2 + 1).append("' Type='").append(R).append(typeTarget[i]).append("' Target='").append(typeTarget[i + 1]).append("'/>");
		return s.append("</Relationships>").toString();
	}

	/** A text shape: placeholder, place and fill, its paragraphs ("2:text" is at level 2). */
	static String sp(int id, String ph, String xfrm, String fill, String... paragraphs) {
		StringBuilder s = new StringBuilder("<p:sp><p:nvSpPr><p:cNvPr id='" + id + "' name='s" + id + "'/><p:cNvSpPr/><p:nvPr>" + ph + "</p:nvPr></p:nvSpPr><p:spPr>" + xfrm + fill + "</p:spPr><p:txBody><a:bodyPr/>");
		for (String p : paragraphs)
			s.append(p.startsWith("2:") ? "<a:p><a:pPr lvl='1'/><a:r><a:t>" + p.substring(2) : "<a:p><a:r><a:t>" + p).append("</a:t></a:r></a:p>");
		return s.append("</p:txBody></p:sp>").toString();
	}

	static String xfrm(int x, int y, int cx, int cy) {
		return "<a:xfrm><a:off x='" + x + "' y='" + y + "'/><a:ext cx='" + cx + "' cy='" + cy + "'/></a:xfrm><a:prstGeom prst='rect'><a:avLst/></a:prstGeom>";
	}

	static String tree(String shapes) {
		return "<p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>" + shapes + "</p:spTree></p:cSld>";
	}

	static String solid(String rgb) {
		return "<a:solidFill><a:srgbClr val='" + rgb + "'/></a:solidFill>";
	}

	/**
	 * Two slides on one layout and master. The master has a pale yellow background, a blue bar, a
	 * 40 pt dark red title style and a body style with a bullet at level 1 and 20 pt at level 2.
	 * Slide 1 is a title slide; slide 2 has a title, bullets, a gradient-filled ellipse, a green
	 * picture, a 2 x 2 table with a red cell and a black line.
	 */
	static File pptx() throws Exception {
		Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		green.compress(Bitmap.CompressFormat.PNG, 100, png);
		String title = "<p:ph type='title'/>", body = "<p:ph idx='1'/>";
		String txStyles = "<p:txStyles><p:titleStyle><a:lvl1pPr algn='ctr'><a:defRPr sz='4000'>" + solid("800000") + "</a:defRPr></a:lvl1pPr></p:titleStyle>"
				+ "<p:bodyStyle><a:lvl1pPr marL='342900' indent='-342900'><a:buChar char='&#8226;'/><a:defRPr sz='2800'>" + solid("000000") + "</a:defRPr></a:lvl1pPr>"
				+ "<a:lvl2pPr marL='742950' indent='-285750'><a:buChar char='-'/><a:defRPr sz='2000'>" + solid("000000") + "</a:defRPr></a:lvl2pPr></p:bodyStyle>"
				+ "<p:otherStyle><a:lvl1pPr><a:defRPr sz='1800'/></a:lvl1pPr></p:otherStyle></p:txStyles>";
		String cell = "<a:tc><a:txBody><a:bodyPr/><a:p><a:r><a:t>%s</a:t></a:r></a:p></a:txBody><a:tcPr>%s</a:tcPr></a:tc>";
		String table = "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id='7' name='t'/><p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr>"
				+ "<p:xfrm><a:off x='3657600' y='4572000'/><a:ext cx='1828800' cy='914400'/></p:xfrm><a:graphic><a:graphicData uri='http://schemas.openxmlformats.org/drawingml/2006/table'>"
				+ "<a:tbl><a:tblPr/><a:tblGrid><a:gridCol w='914400'/><a:gridCol w='914400'/></a:tblGrid>"
				+ "<a:tr h='457200'>" + String.format(cell, "A1", solid("FF0000")) + String.format(cell, "B1", "") + "</a:tr>"
				+ "<a:tr h='457200'>" + String.format(cell, "A2", "") + String.format(cell, "B2", "") + "</a:tr></a:tbl></a:graphicData></a:graphic></p:graphicFrame>";
		String line = "<p:cxnSp><p:nvCxnSpPr><p:cNvPr id='8' name='c'/><p:cNvCxnSpPr/><p:nvPr/></p:nvCxnSpPr><p:spPr><a:xfrm><a:off x='0' y='6172200'/><a:ext cx='9144000' cy='0'/></a:xfrm>"
				+ "<a:prstGeom prst='line'><a:avLst/></a:prstGeom><a:ln w='76200'>" + solid("000000") + "</a:ln></p:spPr></p:cxnSp>";
		File file = File.createTempFile("deck", ".pptx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		String[][] parts = {
			{ "_rels/.rels", rels("officeDocument", "ppt/presentation.xml") },
			{ "ppt/presentation.xml", "<p:presentation " + NS + "><p:sldMasterIdLst><p:sldMasterId id='2147483648' r:id='rId3'/></p:sldMasterIdLst><p:sldIdLst><p:sldId id='256' r:id='rId1'/><p:sldId id='257' r:id='rId2'/></p:sldIdLst><p:sldSz cx='9144000' cy='6858000'/><p:notesSz cx='6858000' cy='9144000'/></p:presentation>" },
			{ "ppt/_rels/presentation.xml.rels", rels("slide", "slides/slide1.xml", "slide", "slides/slide2.xml", "slideMaster", "slideMasters/slideMaster1.xml") },
			{ "ppt/slideMasters/slideMaster1.xml", "<p:sldMaster " + NS + "><p:cSld><p:bg><p:bgPr>" + solid("FFFFCC") + "</p:bgPr></p:bg><p:spTree><p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
					+ sp(2, title, xfrm(457200, 274638, 8229600, 1143000), "", "Master title") + sp(3, "<p:ph type='body' idx='1'/>", xfrm(457200, 1600200, 8229600, 2743200), "", "Master text")
					+ sp(4, "", xfrm(0, 6400800, 9144000, 457200), solid("0000FF")) + "</p:spTree></p:cSld><p:clrMap bg1='lt1' tx1='dk1' bg2='lt2' tx2='dk2' accent1='accent1' accent2='accent2' accent3='accent3' accent4='accent4' accent5='accent5' accent6='accent6' hlink='hlink' folHlink='folHlink'/>"
					+ txStyles + "</p:sldMaster>" },
			{ "ppt/slideMasters/_rels/slideMaster1.xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml", "theme", "../theme/theme1.xml") },
			{ "ppt/slideLayouts/slideLayout1.xml", "<p:sldLayout " + NS + ">" + tree("") + "</p:sldLayout>" },
			{ "ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels("slideMaster", "../slideMasters/slideMaster1.xml") },
			{ "ppt/theme/theme1.xml", "<a:theme " + NS + " name='t'><a:themeElements><a:clrScheme name='c'><a:dk1><a:srgbClr val='000000'/></a:dk1><a:lt1><a:srgbClr val='FFFFFF'/></a:lt1><a:dk2><a:srgbClr val='1F497D'/></a:dk2><a:lt2><a:srgbClr val='EEECE1'/></a:lt2>"
					+ "<a:accent1><a:srgbClr val='4F81BD'/></a:accent1><a:accent2><a:srgbClr val='C0504D'/></a:accent2><a:accent3><a:srgbClr val='9BBB59'/></a:accent3><a:accent4><a:srgbClr val='8064A2'/></a:accent4><a:accent5><a:srgbClr val='4BACC6'/></a:accent5><a:accent6><a:srgbClr val='F79646'/></a:accent6>"
					+ "<a:hlink><a:srgbClr val='0000FF'/></a:hlink><a:folHlink><a:srgbClr val='800080'/></a:folHlink></a:clrScheme><a:fontScheme name='f'><a:majorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:majorFont><a:minorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:minorFont></a:fontScheme>"
					+ "<a:fmtScheme name='m'><a:fillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:fillStyleLst><a:lnStyleLst><a:ln w='9525'><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:ln></a:lnStyleLst><a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst><a:bgFillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:bgFillStyleLst></a:fmtScheme></a:themeElements></a:theme>" },
			{ "ppt/slides/slide1.xml", "<p:sld " + NS + ">" + tree(sp(2, "<p:ph type='ctrTitle'/>", "", "", "Quarterly report")) + "</p:sld>" },
			{ "ppt/slides/_rels/slide1.xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml") },
			{ "ppt/slides/slide2.xml", "<p:sld " + NS + ">" + tree(sp(2, title, "", "", "Agenda") + sp(3, body, "", "", "First point", "2:Detail")
					+ sp(4, "", xfrm(6400800, 4572000, 1828800, 914400).replace("'rect'", "'ellipse'"), "<a:gradFill><a:gsLst><a:gs pos='0'><a:srgbClr val='FF0000'/></a:gs><a:gs pos='100000'><a:schemeClr val='accent1'/></a:gs></a:gsLst><a:lin ang='0' scaled='0'/></a:gradFill>")
					+ "<p:pic><p:nvPicPr><p:cNvPr id='5' name='p'/><p:cNvPicPr/><p:nvPr/></p:nvPicPr><p:blipFill><a:blip r:embed='rId2'/><a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr>" + xfrm(457200, 4572000, 914400, 914400) + "</p:spPr></p:pic>"
					+ table + line) + "</p:sld>" },
			{ "ppt/slides/_rels/slide2.xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml", "image", "../media/image1.png") },
		};
		for (String[] part : parts) {
			zip.putNextEntry(new ZipEntry(part[0]));
			zip.write(part[1].getBytes("UTF-8"));
		}
		zip.putNextEntry(new ZipEntry("ppt/media/image1.png"));
		zip.write(png.toByteArray());
		zip.close();
		return file;
	}

	/**
	 * A .ppt written by HSLF: slide 1 has a title; slide 2 a title, two bulleted paragraphs, a red
	 * ellipse, a green picture, a 2 x 2 table with a red cell and a black line (720 x 540 points).
	 */
	static File ppt() throws Exception {
		Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		green.compress(Bitmap.CompressFormat.PNG, 100, png);
		org.apache.poi.hslf.usermodel.SlideShow show = new org.apache.poi.hslf.usermodel.SlideShow();
		show.createSlide().addTitle().setText("Binary deck");
		org.apache.poi.hslf.model.Slide slide = show.createSlide();
		slide.addTitle().setText("Points");
		org.apache.poi.hslf.model.TextBox body = new org.apache.poi.hslf.model.TextBox();
		body.setText("First\rSecond");
		body.getTextRun().getRichTextRuns()[0].setBullet(true);
		body.getTextRun().getRichTextRuns()[0].setFontSize(24);
		body.setAnchor(new java.awt.Rectangle(36, 130, 400, 100));
		slide.addShape(body);
		org.apache.poi.hslf.model.AutoShape ellipse = new org.apache.poi.hslf.model.AutoShape(org.apache.poi.hslf.model.ShapeTypes.Ellipse);
		ellipse.setFillColor(java.awt.Color.RED);
		ellipse.setAnchor(new java.awt.Rectangle(504, 360, 144, 72));
		slide.addShape(ellipse);
		org.apache.poi.hslf.model.Picture picture = new org.apache.poi.hslf.model.Picture(show.addPicture(png.toByteArray(), org.apache.poi.hslf.model.Picture.PNG));
		picture.setAnchor(new java.awt.Rectangle(36, 360, 72, 72));
		slide.addShape(picture);
		org.apache.poi.hslf.model.Table table = new org.apache.poi.hslf.model.Table(2, 2);
		String[] cells = { "A1", "B1", "A2", "B2" };
		for (int i = 0; i < 4; i++) {
			table.getCell(i / 2, i % 2).setText(cells[i]);
		}
		table.getCell(0, 0).setFillColor(java.awt.Color.RED);
		slide.addShape(table);
		table.moveTo(288, 360);
		org.apache.poi.hslf.model.Line line = new org.apache.poi.hslf.model.Line();
		line.setAnchor(new java.awt.Rectangle(0, 486, 720, 0));
		line.setLineColor(java.awt.Color.BLACK);
		line.setLineWidth(6);
		slide.addShape(line);
		File file = File.createTempFile("deck", ".ppt");
		FileOutputStream out = new FileOutputStream(file);
		show.write(out);
		out.close();
		return file;
	}

	static class Listener implements LoadListener {
		final List<String> events = new ArrayList<String>();
		public void onDocumentLoaded() { events.add("loaded"); }
		public void onError(String p0, Throwable p1) { events.add("error " + p1); p1.printStackTrace(); }
		public void onProgressChanged(int p0) { }
		public void onWrongPassword() { events.add("wrong password"); }
	}

	static PresentationView view;

	static PresentationViewController open(File file, Listener listener) throws Exception {
		view = new PresentationView(RuntimeEnvironment.getApplication(), null, Collections.<String, String>emptyMap());
		view.layout(0, 0, 800, 600);
		PresentationViewController controller = new PresentationViewController(view);
		assertFalse(controller.checkEncrypted(file));
		controller.loadFile(null, listener);
		for (long end = System.currentTimeMillis() + 20000; listener.events.isEmpty() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The texts of the shown slide's shapes, '\r' between paragraphs, cells after '\u0007'. */
	static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Iterator<Shape> it = view.getContentView().getSlide().getShapes().childIterator(); it.hasNext();) {
			Shape shape = it.next();
			if (shape instanceof TextPropertiesContainer && ((TextPropertiesContainer) shape).getTextLength() > 0) {
				texts.add(((TextPropertiesContainer) shape).getText(0, ((TextPropertiesContainer) shape).getTextLength()).toString());
			} else if (shape instanceof TablePropertiesContainer) {
				TextWriter text = ((TablePropertiesContainer) shape).getTextContent();
				texts.add(text.subSequence(0, text.length()).toString());
			}
		}
		return texts;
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

	@Test
	public void opensPptStepsAndPrintsSlides() throws Exception {
		Listener listener = new Listener();
		PresentationViewController controller = open(ppt(), listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		assertEquals(2, controller.getPageCount());
		System.out.println("TEXTS " + texts());
		assertTrue(controller.gotoPage(2));
		System.out.println("TEXTS " + texts());
		for (Iterator<Shape> it = view.getContentView().getSlide().getShapes().childIterator(); it.hasNext();) { Shape sh = it.next(); System.out.println("SHAPE " + sh.getClass().getSimpleName() + " " + sh + sh.getProperties()); if (sh instanceof GroupShape) for (Iterator<Shape> c = ((GroupShape) sh).childIterator(); c.hasNext();) { Shape ch = c.next(); System.out.println("  CHILD " + ch + ch.getProperties() + (ch instanceof TextPropertiesContainer ? ((TextPropertiesContainer) ch).getTextLength() : -1)); } }
		Bitmap page = print(controller, 2);
		page.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("/tmp/pml-ppt.png"));
	}

	@Test
	public void wrongPasswordOfAnEncryptedPackage() throws Exception {
		File file = new File(PackageTest.resource("standard-encrypted.docx").getPath());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null, Collections.<String, String>emptyMap());
		PresentationViewController controller = new PresentationViewController(view);
		assertTrue(controller.checkEncrypted(file));
		Listener listener = new Listener();
		controller.loadFile("wrong", listener);
		assertEquals(Collections.singletonList("wrong password"), listener.events);
	}
}
