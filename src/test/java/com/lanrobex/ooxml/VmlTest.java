package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import com.lanrobex.example.OfficeExample;
import com.lanrobex.example.OfficeSamples;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** VML: a w:pict read by the streaming reader's handlers, its shapes converted and drawn on a bitmap; sample-vml.docx in the Word view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VmlTest {
	static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	static final String NS = " xmlns:w='" + W + "' xmlns:v='urn:schemas-microsoft-com:vml' xmlns:o='urn:schemas-microsoft-com:office:office'"
			+ " xmlns:w10='urn:schemas-microsoft-com:office:word' xmlns:r='http://schemas.openxmlformats.org/officeDocument/2006/relationships'";

	static <T> T proxy(Class<T> type, Object... methodResult) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			for (int i = 0; i < methodResult.length; i += 2) if (m.getName().equals(methodResult[i])) return methodResult[i + 1];
			return null;
		}));
	}

	/** The drawings a pict hands to its run, as the streaming reader reads it. */
	static List<ModelElement> read(String pict) throws Exception {
		final List<ModelElement> drawings = new ArrayList<>();
		final ContextHandler run = (ContextHandler) Proxy.newProxyInstance(ContextHandler.class.getClassLoader(), new Class[] { ContextHandler.class },
				(p, m, a) -> {
					if (m.getName().equals("addDrawing")) drawings.add((ModelElement) a[0]);
					else if (m.isDefault()) return java.lang.reflect.InvocationHandler.invokeDefault(p, m, a);
					return null;
				});
		XmlParser parser = new XmlParser() {
			public XmlTagHandler createRootHandler() {
				return new PictHandler(run, proxy(XmlParser.ParseListener.class), false);
			}
			public DeclaredNamespace getRootNamespace() {
				return findNamespace(-1);
			}
		};
		parser.setPrefixes(DocxParser.PREFIXES);
		parser.parse(new ByteArrayInputStream(pict.getBytes("UTF-8")), null);
		return drawings;
	}

	@Test
	public void readsAndDrawsShapes() throws Exception {
		// a 100 x 50 pt red rectangle with a 4 pt blue dashed outline, square wrap and a shadow; a 40 pt green oval
		List<ModelElement> drawings = read("<w:pict" + NS + ">"
				+ "<v:rect id='r1' o:spid='_x0000_s1025' style='position:absolute;width:100pt;height:50pt' fillcolor='red' strokecolor='#0000ff' strokeweight='4pt'>"
				+ "<v:stroke dashstyle='dash'/><v:shadow on='t' color='gray' offset='2pt,2pt'/><w10:wrap type='square'/></v:rect>"
				+ "<v:oval id='o1' style='width:40pt;height:40pt' fillcolor='#00ff00' stroked='f'/>"
				+ "<v:group style='width:100pt;height:100pt' coordsize='100,100'><v:line from='0,0' to='50,50'/><v:shape type='#_x0000_t202'><v:textbox inset='1pt'/></v:shape></v:group>"
				+ "</w:pict>");
		assertEquals(3, drawings.size());
		VmlRect rect = (VmlRect) drawings.get(0);
		assertEquals("square", rect.wrap.type);
		assertEquals("dash", rect.stroke.dashStyle);
		assertTrue(rect.shadow != null);
		assertTrue(drawings.get(1) instanceof VmlOval);
		// a group holds its shapes, each read by the handler of its element
		Container group = (Container) drawings.get(2);
		List<ModelElement> members = new ArrayList<>();
		for (java.util.Iterator<ModelElement> i = group.children(); i.hasNext();) members.add(i.next());
		assertEquals("50,50", ((VmlLine) members.get(0)).to);
		assertEquals("#_x0000_t202", ((VmlShapeNode) members.get(1)).type);
		assertEquals("1pt", ((VmlShapeNode) members.get(1)).textBox.inset);

		ThemeColorScheme2 theme = new ThemeColorScheme2();
		DocumentContext doc = proxy(DocumentContext.class, "getSequenceAt", new ThemeBuilder(theme));
		ConversionContext context = proxy(ConversionContext.class, "getDocumentContext", doc);
		DrawingObject shape = new VmlShapeConverter(rect, null, context).convert();
		DrawingObject oval = new VmlShapeConverter(drawings.get(1), null, context).convert();

		// one pt is 20 twips; at 1:1 the rectangle is drawn 100 x 50 pt in pixels of the document's dpi
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		ScaleSource one = new ScaleSource() {
			public double getScaledHeight() { return 1; }
			public double getScaledWidth() { return 1; }
		};
		canvas.translate(20, 20);
		new ShapeGeometryDrawable(0, shape, doc, null, one, true).draw(canvas);
		canvas.translate(0, 150);
		new ShapeGeometryDrawable(0, oval, doc, null, one, true).draw(canvas);
		// 100 x 50 pt at 96 dpi: 133 x 67 px, red inside, its outline dashed in blue
		assertEquals(Color.RED, bitmap.getPixel(20 + 66, 20 + 33));
		int blue = 0, other = 0;
		for (int x = 24; x < 150; x++) if (bitmap.getPixel(x, 20) == Color.BLUE) blue++; else other++;
		assertTrue(blue + " " + other, blue > 20 && other > 20);
		assertEquals(Color.GREEN, bitmap.getPixel(20 + 26, 170 + 26));
		// an ellipse: its box's corner stays white
		assertEquals(Color.WHITE, bitmap.getPixel(20 + 3, 170 + 3));
	}

	/** The box of the pixels of one colour. */
	static Rect bounds(Bitmap bitmap, int color) {
		Rect r = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1);
		for (int y = 0; y < bitmap.getHeight(); y++)
			for (int x = 0; x < bitmap.getWidth(); x++)
				if (bitmap.getPixel(x, y) == color) r.union(x, y);
		assertTrue(Integer.toHexString(color), r.right >= 0);
		return r;
	}

	@Test
	@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = OfficeExample.DeviceHeap.class)
	public void sampleShapesTextBoxAndShadowInTheWordView() throws Exception {
		File file = new File(Files.createTempDirectory("vml").toFile(), "sample-vml.docx");
		OfficeSamples.vmlDocx(file);
		Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
		new WordJobsTest().open(file).getView().draw(new Canvas(bitmap));
		Rect rect = bounds(bitmap, 0xFF4F81BD), oval = bounds(bitmap, 0xFF9BBB59), box = bounds(bitmap, 0xFFFFFFCC);
		String seen = rect + " " + oval + " " + box;
		// the rectangle's gray shadow shows under its bottom edge
		int shadow = 0;
		for (int y = rect.bottom; y < rect.bottom + 15; y++) if (bitmap.getPixel(rect.centerX(), y) == 0xFF808080) shadow++;
		assertTrue(seen, shadow > 0);
		// the group follows the rectangle on its line (an inline drawing advances by its width)
		assertTrue(seen, oval.left >= rect.right - 4 && oval.top < rect.centerY());
		// the text box stands at its margins: 160pt in, below the rectangle's line, and holds its text
		assertTrue(seen, box.left > rect.right && box.top > rect.bottom);
		int dark = 0;
		for (int y = box.top; y < box.bottom; y++)
			for (int x = box.left; x < box.right; x++)
				if (Color.red(bitmap.getPixel(x, y)) < 100) dark++;
		assertTrue("text pixels " + dark, dark > 30);
	}

	static Rect rect(LayoutContainer layout, int start, int end, DocumentRange doc, ImageLoader loader) {
		List<Rect> rects = new ArrayList<>();
		layout.collectRectsFor(new CharRange(start, end), rects, doc, loader);
		return rects.get(0);
	}

	/**
	 * The equation of sample-vml.docx in the Word view: its boxes drawn where its layout element stands on its line, as wide as
	 * its row, which stands on the line's baseline at its ascent, the text after it following; equations of a text box have
	 * their places in its story.
	 */
	@Test
	@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = OfficeExample.DeviceHeap.class)
	public void sampleEquationDrawnOnItsLine() throws Exception {
		File dir = Files.createTempDirectory("vml").toFile(), file = new File(dir, "sample-vml.docx");
		OfficeSamples.vmlDocx(file);
		WordView view = (WordView) new WordJobsTest().open(file).getView();
		DocumentRange doc = view.document;
		int eq = doc.getText(0, doc.getLength()).toString().indexOf('\ue005');
		Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Rect box = rect(view.layout, eq, eq + 1, doc, view.imageLoader), after = rect(view.layout, eq + 1, eq + 4, doc, view.imageLoader);
		LayoutChunk chunk = view.layout.collectItems(new CharRange(eq, eq + 1)).get(0).split(eq, doc, view.imageLoader);
		MathBox row = chunk.run.equationBox;
		// the text after the equation starts where the equation's width ends
		assertEquals(Math.round(row.width), box.width(), 1);
		assertEquals(box.right, after.left);
		// taller than the text, the row gives the line its ascent above the baseline and its depth below
		RunMetrics line = chunk.getLine().metrics;
		assertEquals((int) Math.ceil(row.ascent), line.ascent);
		assertEquals((int) Math.ceil(row.height - row.ascent), line.descent);
		assertEquals(line.descent, line.baselineOffset);
		box.offset(view.getPaddingLeft(), 0);
		after.offset(view.getPaddingLeft(), 0);
		// the fraction bar: a dark row across the fraction below its numerator's baseline (the radical's overbar is above);
		// the radical sign's stroke left of it
		MathBox root = row.getChild(0), radicand = root.getChild(0), fraction = radicand.getChild(0);
		int fx = (int) (box.left + root.x + radicand.x + fraction.x), w = (int) fraction.width, bar = -1;
		for (int y = (int) (box.top + line.ascent - row.ascent + root.y + radicand.y + fraction.y + fraction.getChild(0).ascent); y < box.bottom && bar < 0; y++)
			if (MathLayoutTest.dark(bitmap, fx + 1, y) && MathLayoutTest.dark(bitmap, fx + w / 2, y) && MathLayoutTest.dark(bitmap, fx + w - 1, y)) bar = y;
		assertTrue(box + " bar", bar > 0);
		int sign = 0, text = 0;
		for (int y = box.top; y < box.bottom; y++) {
			for (int x = box.left; x < box.left + 4; x++) if (MathLayoutTest.dark(bitmap, x, y)) sign++;
			for (int x = after.left; x < after.right; x++) if (MathLayoutTest.dark(bitmap, x, y)) text++;
		}
		assertTrue(box + " sign " + sign + " text " + text, sign > 0 && text > 10);

		// an equation and a display equation (m:oMathPara) of a text box's paragraph (the tree reader, DocumentTreeWriter)
		// have their places in the box's story, as a display equation of the body has in its paragraph
		File boxFile = new File(dir, "box.docx");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(boxFile))) {
			String ct = "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'><Default Extension='xml' ContentType='application/xml'/>"
					+ "<Override PartName='/word/document.xml' ContentType='application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml'/></Types>";
			String rels = "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
					+ "<Relationship Id='rId1' Type='http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument' Target='word/document.xml'/></Relationships>";
			String body = "<w:document" + NS + " xmlns:m='http://schemas.openxmlformats.org/officeDocument/2006/math'><w:body><w:p><w:r><w:pict>"
					+ "<v:rect id='t1' style='position:absolute;width:100pt;height:40pt;z-index:1'><v:textbox><w:txbxContent><w:p><w:r><w:t>y=</w:t></w:r><m:oMath><m:r><m:t>x</m:t></m:r></m:oMath>"
					+ "<m:oMathPara><m:oMath><m:r><m:t>z</m:t></m:r></m:oMath></m:oMathPara></w:p></w:txbxContent></v:textbox></v:rect></w:pict></w:r></w:p>"
					+ "<w:p><m:oMathPara><m:oMath><m:r><m:t>z</m:t></m:r></m:oMath></m:oMathPara></w:p></w:body></w:document>";
			for (String[] part : new String[][] { { "[Content_Types].xml", ct }, { "_rels/.rels", rels }, { "word/document.xml", body } }) {
				zip.putNextEntry(new ZipEntry(part[0]));
				zip.write(part[1].getBytes("UTF-8"));
			}
		}
		DocumentRange boxDoc = load(boxFile, DocumentFormat.DOCX).getDocument();
		RunAttributeList story = boxDoc.getSection(0).getHyperlink().getBodyProperties();
		assertEquals("y=\ue005\ue005\n", story.getText(0, story.getLength()).toString());
		DocumentRange boxStory = DocumentRange.forDocumentAndText(story.getDocument(), story);
		assertTrue(boxStory.getCharacterProperties(2).equation != boxStory.getCharacterProperties(3).equation);
		assertEquals("\ue005\n", boxDoc.getText(boxDoc.getLength() - 2, boxDoc.getLength()).toString());
	}

	static DocumentLoader load(File file, DocumentFormat format) throws Exception {
		DocumentLoader loader = new DocumentLoader(null, file, new DocumentSource(Files.createTempDirectory("work").toFile()), format, null, null);
		loader.run();
		return loader;
	}

	/** sample-vml.docx saved through the controller, as a host saves it: its text box (its w:txbxContent) reads back into its story, a shadow and a line's ends are kept. */
	@Test
	@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = OfficeExample.DeviceHeap.class)
	public void textBoxStorySavedAsDocxReadsBack() throws Exception {
		File docx = new File(Files.createTempDirectory("vml").toFile(), "sample-vml.docx");
		OfficeSamples.vmlDocx(docx);
		assertEquals(List.of("saved"), WordJobsTest.save(new WordJobsTest().open(docx)));
		DocumentRange doc = load(docx, DocumentFormat.DOCX).getDocument();
		String text = null;
		for (int i = 0; doc.hasEntry(i); i++) {
			if (doc.getSection(i).hasHyperlink()) {
				RunAttributeList story = doc.getSection(i).getHyperlink().getBodyProperties();
				text = story.getText(0, story.getLength()).toString();
			}
		}
		assertEquals("Text in a box\n", text);
		// the rectangle's shadow and the group's line from 0,0 to 60,40 as read
		assertEquals("3pt,3pt", doc.getSection(0).getInfo().shadow.offset);
		TransformProperty line = ((FloatableGroup) doc.getSection(1)).getChildren().get(0).getShapeStyle();
		assertEquals(60, line.getWidth().getValue());
		assertEquals(40, line.getHeight().getValue());
		// a copy of the group keeps its rectangle (createRect's geometry, which has no preset name)
		assertTrue(doc.getSection(1).copy().getFill() != null);
	}
}
