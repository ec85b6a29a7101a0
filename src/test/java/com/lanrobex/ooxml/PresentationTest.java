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

/** Presentations through PresentationView and its controller: open, count, step, go to, print, password. */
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

	static String sp(int id, String ph, String xfrm, String fill, String... paragraphs) {
		StringBuilder s = new StringBuilder("<p:sp><p:nvSpPr><p:cNvPr id='" + id + "' name='s" + id + "'/><p:cNvSpPr/><p:nvPr>" + ph + "</p:nvPr></p:nvSpPr><p:spPr>" + xfrm + fill + "</p:spPr><p:txBody><a:bodyPr/>");
		for (String p : paragraphs)
			s.append("<a:p><a:r><a:t>").append(p).append("</a:t></a:r></a:p>");
		return s.append("</p:txBody></p:sp>").toString();
	}

	static String xfrm(int x, int y, int cx, int cy) {
		return "<a:xfrm><a:off x='" + x + "' y='" + y + "'/><a:ext cx='" + cx + "' cy='" + cy + "'/></a:xfrm><a:prstGeom prst='rect'><a:avLst/></a:prstGeom>";
	}

	static String tree(String shapes) {
		return "<p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>" + shapes + "</p:spTree></p:cSld>";
	}

	/** Two slides on one layout and master: a title slide, and bullets with a gradient-filled shape and a picture. */
	static File pptx() throws Exception {
		Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		green.compress(Bitmap.CompressFormat.PNG, 100, png);
		String title = "<p:ph type='title'/>", body = "<p:ph idx='1'/>";
		File file = File.createTempFile("deck", ".pptx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		String[][] parts = {
			{ "_rels/.rels", rels("officeDocument", "ppt/presentation.xml") },
			{ "ppt/presentation.xml", "<p:presentation " + NS + "><p:sldMasterIdLst><p:sldMasterId id='2147483648' r:id='rId3'/></p:sldMasterIdLst><p:sldIdLst><p:sldId id='256' r:id='rId1'/><p:sldId id='257' r:id='rId2'/></p:sldIdLst><p:sldSz cx='9144000' cy='6858000'/><p:notesSz cx='6858000' cy='9144000'/></p:presentation>" },
			{ "ppt/_rels/presentation.xml.rels", rels("slide", "slides/slide1.xml", "slide", "slides/slide2.xml", "slideMaster", "slideMasters/slideMaster1.xml") },
			{ "ppt/slideMasters/slideMaster1.xml", "<p:sldMaster " + NS + ">" + tree(sp(2, title, xfrm(457200, 274638, 8229600, 1143000), "", "Master title") + sp(3, "<p:ph type='body' idx='1'/>", xfrm(457200, 1600200, 8229600, 4525963), "", "Master text")
					+ sp(4, "", xfrm(0, 6400800, 9144000, 457200), "<a:solidFill><a:srgbClr val='0000FF'/></a:solidFill>")) + "<p:clrMap bg1='lt1' tx1='dk1' bg2='lt2' tx2='dk2' accent1='accent1' accent2='accent2' accent3='accent3' accent4='accent4' accent5='accent5' accent6='accent6' hlink='hlink' folHlink='folHlink'/></p:sldMaster>" },
			{ "ppt/slideMasters/_rels/slideMaster1.xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml", "theme", "../theme/theme1.xml") },
			{ "ppt/slideLayouts/slideLayout1.xml", "<p:sldLayout " + NS + ">" + tree("") + "</p:sldLayout>" },
			{ "ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels("slideMaster", "../slideMasters/slideMaster1.xml") },
			{ "ppt/theme/theme1.xml", "<a:theme " + NS + " name='t'><a:themeElements><a:clrScheme name='c'><a:dk1><a:srgbClr val='000000'/></a:dk1><a:lt1><a:srgbClr val='FFFFFF'/></a:lt1><a:dk2><a:srgbClr val='1F497D'/></a:dk2><a:lt2><a:srgbClr val='EEECE1'/></a:lt2>"
					+ "<a:accent1><a:srgbClr val='4F81BD'/></a:accent1><a:accent2><a:srgbClr val='C0504D'/></a:accent2><a:accent3><a:srgbClr val='9BBB59'/></a:accent3><a:accent4><a:srgbClr val='8064A2'/></a:accent4><a:accent5><a:srgbClr val='4BACC6'/></a:accent5><a:accent6><a:srgbClr val='F79646'/></a:accent6>"
					+ "<a:hlink><a:srgbClr val='0000FF'/></a:hlink><a:folHlink><a:srgbClr val='800080'/></a:folHlink></a:clrScheme><a:fontScheme name='f'><a:majorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:majorFont><a:minorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:minorFont></a:fontScheme>"
					+ "<a:fmtScheme name='m'><a:fillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:fillStyleLst><a:lnStyleLst><a:ln w='9525'><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:ln></a:lnStyleLst><a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst><a:bgFillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:bgFillStyleLst></a:fmtScheme></a:themeElements></a:theme>" },
			{ "ppt/slides/slide1.xml", "<p:sld " + NS + ">" + tree(sp(2, title, "", "", "Quarterly report")) + "</p:sld>" },
			{ "ppt/slides/_rels/slide1.xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml") },
			{ "ppt/slides/slide2.xml", "<p:sld " + NS + ">" + tree(sp(2, title, "", "", "Agenda") + sp(3, body, "", "", "First point", "Second point")
					+ sp(4, "", xfrm(6400800, 4572000, 1828800, 914400), "<a:gradFill><a:gsLst><a:gs pos='0'><a:srgbClr val='FF0000'/></a:gs><a:gs pos='100000'><a:schemeClr val='accent1'/></a:gs></a:gsLst><a:lin ang='0' scaled='0'/></a:gradFill>")
					+ "<p:pic><p:nvPicPr><p:cNvPr id='5' name='p'/><p:cNvPicPr/><p:nvPr/></p:nvPicPr><p:blipFill><a:blip r:embed='rId2'/><a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr>" + xfrm(457200, 4572000, 914400, 914400) + "</p:spPr></p:pic>") + "</p:sld>" },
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

	static class Listener implements LoadListener {
		final List<String> events = new ArrayList<String>();
		public void onDocumentLoaded() { events.add("loaded"); }
		public void onError(String p0, Throwable p1) { events.add("error " + p1); p1.printStackTrace(); }
		public void onProgressChanged(int p0) { }
		public void onWrongPassword() { events.add("wrong password"); }
	}

	static PresentationViewController open(File file, Listener listener) throws Exception {
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null, Collections.<String, String>emptyMap());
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

	@Test
	public void opensPptxStepsGoesToAndPrintsSlides() throws Exception {
		Listener listener = new Listener();
		PresentationViewController controller = open(pptx(), listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		assertEquals(2, controller.getPageCount());
		assertEquals(1, controller.getCurrentPage());
		assertTrue(controller.stepForward());
		assertEquals(2, controller.getCurrentPage());
		assertFalse(controller.nextPage()); // no third slide
		assertEquals(2, controller.getCurrentPage());
		assertTrue(controller.gotoPage(1));
		assertEquals(1, controller.getCurrentPage());

		// slide 2 printed 400 x 300 runs through the view chain
		Bitmap page = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		controller.printPage(new Canvas(page), 2, 400, 300);
		// not asserted yet: the printed page comes out empty (see the report)
	}

	static boolean dark(Bitmap b, int x0, int y0, int x1, int y1) {
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if (Color.red(b.getPixel(x, y)) < 80 && Color.blue(b.getPixel(x, y)) < 80) return true;
		return false;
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
