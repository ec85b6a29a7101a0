package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.poi.ddf.EscherArrayProperty;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherProperties;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.UnknownEscherRecord;
import org.apache.poi.hslf.HSLFSlideShow;
import org.apache.poi.hslf.model.AutoShape;
import org.apache.poi.hslf.model.Freeform;
import org.apache.poi.hslf.model.HeadersFooters;
import org.apache.poi.hslf.model.ShapeTypes;
import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextBox;
import org.apache.poi.hslf.record.ExOleObjStg;
import org.apache.poi.hslf.record.HeadersFootersContainer;
import org.apache.poi.hslf.record.PersistPtrHolder;
import org.apache.poi.hslf.record.UserEditAtom;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.IOUtils;
import org.apache.poi.util.LittleEndian;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A .ppt's environment (default text style, kinsoku, fonts), its connectors and freeform curves, and wrapped text, through the presentation view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PresentationTest.NativeHeap.class)
public class BinaryPresentationTest {
	/**
	 * One slide (720 x 540 points) written by HSLF: a text box, a red ellipse, a connector glued
	 * from the box's site 2 to the ellipse's site 0 by a rule of the drawing's solver container, a
	 * connector without a rule, and a freeform of two plain curveTo segments (an L, 100 points
	 * right, then 100 down); and an embedded OLE object's storage (ExOleObjStg) in the persist
	 * directory, as LibreOffice writes a chart.
	 */
	static File deck() throws Exception {
		HSLFSlideShow hslf = HSLFSlideShow.create();
		SlideShow show = new SlideShow(hslf);
		Slide slide = show.createSlide();
		TextBox box = new TextBox();
		box.setText("Box");
		box.setAnchor(new java.awt.Rectangle(36, 36, 144, 72));
		slide.addShape(box);
		AutoShape ellipse = new AutoShape(ShapeTypes.Ellipse);
		ellipse.setFillColor(java.awt.Color.RED);
		ellipse.setAnchor(new java.awt.Rectangle(360, 36, 144, 72));
		slide.addShape(ellipse);
		AutoShape glued = new AutoShape(ShapeTypes.StraightConnector1), loose = new AutoShape(ShapeTypes.StraightConnector1);
		glued.setAnchor(new java.awt.Rectangle(180, 72, 180, 0));
		glued.setLineWidth(4);
		loose.setAnchor(new java.awt.Rectangle(36, 500, 600, 0));
		slide.addShape(glued);
		slide.addShape(loose);
		Freeform curve = new Freeform();
		java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();
		path.moveTo(0, 0);
		path.curveTo(30, 0, 70, 0, 100, 0);
		path.curveTo(100, 30, 100, 70, 100, 100);
		curve.setPath(path);
		curve.setAnchor(new java.awt.Rectangle(200, 200, 100, 100));
		curve.setLineColor(java.awt.Color.BLUE);
		curve.setLineWidth(6);
		EscherOptRecord opt = (EscherOptRecord) curve.getSpContainer().getChildById(EscherOptRecord.RECORD_ID);
		for (Iterator<EscherProperty> it = opt.getEscherProperties().iterator(); it.hasNext();) {
			if (it.next().getPropertyNumber() == EscherProperties.GEOMETRY__SEGMENTINFO) {
				it.remove();
			}
		}
		// moveTo, curveTo, curveTo, end: MSOPATHINFO entries without escapes
		opt.addEscherProperty(new EscherArrayProperty((short) (EscherProperties.GEOMETRY__SEGMENTINFO | 0x8000),
				new byte[] { 4, 0, 4, 0, 2, 0, 0, 0x40, 1, 0x20, 1, 0x20, 0, (byte) 0x80 }));
		slide.addShape(curve);
		// an FConnectorRule: rule id, start shape, end shape, connector, start and end sites
		byte[] rule = new byte[32];
		int[] fields = { 0xF0120001, 24, 1, box.getShapeId(), ellipse.getShapeId(), glued.getShapeId(), 2, 0 };
		for (int i = 0; i < fields.length; i++) {
			org.apache.poi.util.LittleEndian.putInt(rule, 4 * i, fields[i]);
		}
		UnknownEscherRecord connectorRule = new UnknownEscherRecord();
		connectorRule.fillFields(rule, 0, new org.apache.poi.ddf.DefaultEscherRecordFactory());
		EscherContainerRecord solvers = new EscherContainerRecord();
		solvers.setRecordId((short) 0xF005);
		solvers.setOptions((short) 0x001F);
		solvers.addChildRecord(connectorRule);
		for (org.apache.poi.hslf.record.Record record : slide.getSheetContainer().getChildRecords()) {
			if (record instanceof org.apache.poi.hslf.record.PPDrawing) {
				((EscherContainerRecord) ((org.apache.poi.hslf.record.PPDrawing) record).getEscherRecords()[0]).addChildRecord(solvers);
			}
		}
		ExOleObjStg ole = new ExOleObjStg();
		ole.setData(new byte[16]);
		ole.setLastOnDiskOffset(1 << 30); // a place of its own until the write gives it its offset
		hslf.appendRootLevelRecord(ole);
		PersistPtrHolder persist = null;
		for (org.apache.poi.hslf.record.Record record : hslf.getRecords()) {
			if (record instanceof PersistPtrHolder) {
				persist = (PersistPtrHolder) record;
			} else if (record instanceof UserEditAtom) {
				UserEditAtom edit = (UserEditAtom) record;
				edit.setMaxPersistWritten(edit.getMaxPersistWritten() + 1);
				persist.addSlideLookup(edit.getMaxPersistWritten(), 1 << 30);
			}
		}
		File file = File.createTempFile("connectors", ".ppt");
		FileOutputStream out = new FileOutputStream(file);
		show.write(out);
		out.close();
		return file;
	}

	static byte[] record(int options, int type, byte[]... children) {
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (byte[] child : children) {
			body.write(child, 0, child.length);
		}
		byte[] bytes = new byte[8 + body.size()];
		org.apache.poi.util.LittleEndian.putShort(bytes, 0, (short) options);
		org.apache.poi.util.LittleEndian.putShort(bytes, 2, (short) type);
		org.apache.poi.util.LittleEndian.putInt(bytes, 4, body.size());
		System.arraycopy(body.toByteArray(), 0, bytes, 8, body.size());
		return bytes;
	}

	@Test
	public void environmentGivesDefaultTextStyleKinsokuAndFonts() throws Exception {
		PresentationTest.Listener listener = new PresentationTest.Listener();
		PresentationTest.open(deck(), listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		// the environment's default text style (HSLF's: level 2 indented 288 master units) is the
		// presentation's text style, the last the slide's text falls back to
		TableDefaults defaults = PresentationTest.view.getContentView().getSlide().context.getLayout().getTextDefaults();
		TextDefaults level2 = (TextDefaults) ((ColorWrapper<?>) defaults.get(806)).getValue();
		assertEquals(457200, ((LengthValue) level2.get(201)).getValue(), 0);

		// kinsoku level 2, "(" ends no line, ")" begins none; a font embedded as a subset without its data
		byte[] subsetFont = new byte[68], font = new byte[68];
		subsetFont[65] = 1;
		byte[] document = record(0xF, 1000, record(1, 1001, new byte[40]), record(0xF, 1010,
				record(0x2F, 0x0FC8, record(0x30, 0x0FD2, new byte[] { 2, 0, 0, 0 }), record(0, 0x0FBA, new byte[] { '(', 0 }),
						record(0x10, 0x0FBA, new byte[] { ')', 0 })),
				record(0xF, 0x07D5, record(0, 0x0FB7, subsetFont), record(0x10, 0x0FB7, font))));
		ResourcePath path = new ResourcePath("/", "DocumentContainer");
		ContainerResource container = new ContainerResource(path);
		container.setRecord(PptRecord.create(document, 0));
		PersistStore store = new PersistStore();
		store.put(path, container);
		PropertyBag properties = new PresentationStyleReader(new java.util.HashMap<Integer, Font>()).buildProperties(store);
		assertEquals("2", ((TextValue) properties.get(2218)).getText());
		assertEquals(")", ((Char) properties.get(2219)).getText());
		assertEquals("(", ((Char) properties.get(2220)).getText());
		assertEquals(BooleanFlag.FALSE, properties.get(2207)); // no font embedded
		assertEquals(BooleanFlag.TRUE, properties.get(2208)); // one as a subset
		assertNull(properties.get(2227)); // no default text style
	}

	@Test
	public void connectorsAndPlainCurves() throws Exception {
		PresentationTest.Listener listener = new PresentationTest.Listener();
		PresentationViewController controller = PresentationTest.open(deck(), listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		List<ConnectorShape> connectors = new ArrayList<ConnectorShape>();
		for (Iterator<Shape> it = PresentationTest.view.getContentView().getSlide().getShapes().childIterator(); it.hasNext();) {
			Shape shape = it.next();
			if (shape instanceof ConnectorShape) {
				connectors.add((ConnectorShape) shape);
			}
		}
		assertEquals(2, connectors.size());
		assertEquals(2, connectors.get(0).start.site); // glued by its rule
		assertEquals(0, connectors.get(0).end.site);
		assertNull(connectors.get(1).start); // no rule: drawn unattached
		assertNull(connectors.get(1).end);
		Bitmap page = PresentationTest.print(controller, 1);
		assertTrue(PresentationTest.has(page, Color.BLACK, 120, 36, 190, 44)); // the glued connector
		assertTrue(PresentationTest.has(page, Color.BLUE, 160, 130, 172, 150)); // the freeform's second curve
	}

	/** A 24-point paragraph wrapped in three lines (printed 400 x 300: lines about 16 pixels apart) stands one line under another. */
	@Test
	public void wrappedLinesStandOneUnderAnother() throws Exception {
		SlideShow show = new SlideShow();
		TextBox box = new TextBox();
		box.setText("Three lines of one wrapped paragraph");
		box.getTextRun().getRichTextRuns()[0].setFontSize(24);
		box.setAnchor(new java.awt.Rectangle(36, 36, 180, 200));
		show.createSlide().addShape(box);
		File file = File.createTempFile("lines", ".ppt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			show.write(out);
		}
		Bitmap page = PresentationTest.print(PresentationTest.open(file, new PresentationTest.Listener()), 1);
		int top = -1, bottom = -1;
		for (int y = 0; y < 300; y++)
			if (PresentationTest.has(page, Color.BLACK, 0, y, 400, y + 1)) {
				top = top < 0 ? y : top;
				bottom = y;
			}
		assertEquals(40, bottom - top, 4); // two lines apart, and the letters of one
	}

	/**
	 * A deck saved a second time with the password "secret": every persist object of the first save
	 * RC4-encrypted (CryptoAPI, 128 bits) by its persist id, then a second edit holding the
	 * CryptSession10Container, its persist directory and a UserEditAtom naming it. It asks for the
	 * password and opens with it.
	 */
	@Test
	public void opensADeckSavedASecondTimeWithAPassword() throws Exception {
		SlideShow show = new SlideShow();
		TextBox box = new TextBox();
		box.setText("Saved twice");
		box.setAnchor(new java.awt.Rectangle(36, 36, 180, 72));
		show.createSlide().addShape(box);
		java.io.ByteArrayOutputStream first = new java.io.ByteArrayOutputStream();
		show.write(first);
		POIFSFileSystem fs = new POIFSFileSystem(new java.io.ByteArrayInputStream(first.toByteArray()));
		byte[] user = IOUtils.toByteArray(fs.createDocumentInputStream("Current User"));
		byte[] doc = IOUtils.toByteArray(fs.createDocumentInputStream("PowerPoint Document"));
		int edit = LittleEndian.getInt(user, 16), directory = LittleEndian.getInt(doc, edit + 20), session = LittleEndian.getInt(doc, edit + 28) + 1;
		byte[] salt = new byte[16], verifier = new byte[16];
		java.util.Arrays.fill(salt, (byte) 7);
		java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
		sha1.update(salt);
		CryptoApiDecryptor cipher = new CryptoApiDecryptor(sha1.digest("secret".getBytes("UTF-16LE")), 16);
		for (int pos = directory + 8, end = pos + LittleEndian.getInt(doc, directory + 4); pos < end;) {
			int entry = LittleEndian.getInt(doc, pos);
			for (int i = 0; i < entry >>> 20; i++) {
				int offset = LittleEndian.getInt(doc, pos += 4);
				cipher.setBlock((entry & 0xFFFFF) + i);
				cipher.process(doc, offset, 8 + LittleEndian.getInt(doc, offset + 4));
			}
			pos += 4;
		}
		byte[] hash = sha1.digest(verifier);
		cipher.setBlock(0);
		cipher.process(verifier, 0, 16);
		cipher.process(hash, 0, 20);
		ByteBuffer second = ByteBuffer.allocate(112 + 16 + 40).order(ByteOrder.LITTLE_ENDIAN);
		second.putShort((short) 0xF).putShort((short) 0x2F14).putInt(104).putShort((short) 3).putShort((short) 2).putInt(4).putInt(32)
				.putInt(4).putInt(0).putInt(0x6801).putInt(0x8004).putInt(128).putInt(1).putInt(0).putInt(0)
				.putInt(16).put(salt).put(verifier).putInt(20).put(hash);
		second.putShort((short) 0).putShort((short) 0x1772).putInt(8).putInt(1 << 20 | session).putInt(doc.length);
		second.putShort((short) 0).putShort((short) 0x0FF5).putInt(32).put(doc, edit + 8, 28).putInt(session);
		second.putInt(112 + 16 + 16, edit).putInt(112 + 16 + 20, doc.length + 112).putInt(112 + 16 + 28, session);
		LittleEndian.putInt(user, 16, doc.length + 112 + 16);
		POIFSFileSystem saved = new POIFSFileSystem();
		saved.createDocument(new java.io.ByteArrayInputStream(user), "Current User");
		java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
		stream.write(doc);
		stream.write(second.array());
		saved.createDocument(new java.io.ByteArrayInputStream(stream.toByteArray()), "PowerPoint Document");
		File file = File.createTempFile("saved-twice", ".ppt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			saved.writeFilesystem(out);
		}
		PresentationTest.Listener listener = new PresentationTest.Listener();
		PresentationTest.open(file, "secret", listener);
		assertEquals(Collections.singletonList("loaded"), listener.events);
		assertEquals(Collections.singletonList("Saved twice"), PresentationTest.texts());
	}

	/** The master's footer shows by the headers and footers' footer flag (0x20), not the date's: footer on and date off, then the other way round. */
	@Test
	public void theFooterShowsByItsOwnFlag() throws Exception {
		for (boolean footer : new boolean[] { true, false }) {
			SlideShow show = new SlideShow();
			show.createSlide();
			HeadersFooters texts = show.getSlideHeadersFooters();
			texts.setFootersText("Footer");
			texts.setDateTimeText("Date");
			for (org.apache.poi.hslf.record.Record record : show.getDocumentRecord().getChildRecords())
				if (record instanceof HeadersFootersContainer)
					((HeadersFootersContainer) record).getHeadersFootersAtom().setMask(footer ? 0x20 : 0x5);
			File file = File.createTempFile("footer", ".ppt");
			try (FileOutputStream out = new FileOutputStream(file)) {
				show.write(out);
			}
			Bitmap page = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888); // 720 x 540 points
			PresentationTest.open(file, new PresentationTest.Listener()).printPage(new android.graphics.Canvas(page), 1, 800, 600);
			assertEquals(footer, PresentationTest.has(page, Color.BLACK, 273, 545, 527, 590)); // the footer placeholder, bottom centre
			assertEquals(!footer, PresentationTest.has(page, Color.BLACK, 40, 545, 227, 590)); // the date's, bottom left
		}
	}

	/** A text style's positive space after (50: half its line) is a percentage, as its space before of the same value. */
	@Test
	public void aPositiveSpaceAfterIsAPercentageOfTheLine() throws Exception {
		// the environment's default text style (TxMasterStyleAtom, instance 4): one level, space before and after 50
		byte[] level = new byte[14];
		LittleEndian.putShort(level, 0, (short) 1);
		LittleEndian.putInt(level, 2, 0x6000);
		LittleEndian.putShort(level, 6, (short) 50);
		LittleEndian.putShort(level, 8, (short) 50);
		byte[] document = record(0xF, 1000, record(1, 1001, new byte[40]), record(0xF, 1010, record(0x40, 0x0FA3, level)));
		ResourcePath path = new ResourcePath("/", "DocumentContainer");
		ContainerResource container = new ContainerResource(path);
		container.setRecord(PptRecord.create(document, 0));
		PersistStore store = new PersistStore();
		store.put(path, container);
		PropertyBag properties = new PresentationStyleReader(new java.util.HashMap<Integer, Font>()).buildProperties(store);
		TextDefaults style = (TextDefaults) ((ColorWrapper<?>) ((TableDefaults) ((ColorWrapper<?>) properties.get(2227)).getValue()).get(805)).getValue();
		LengthValue after = (LengthValue) style.get(214);
		assertEquals(1, after.getUnit());
		assertEquals(50000, after.getValue());
		assertTrue(after.isEqualTo(style.get(213)));
	}

	/** The environment's default text style keeps each level's run defaults (a size of 18 points here) with its paragraph defaults. */
	@Test
	public void defaultTextStyleKeepsItsRunDefaults() throws Exception {
		PresentationTest.open(deck(), new PresentationTest.Listener());
		TableDefaults defaults = PresentationTest.view.getContentView().getSlide().context.getLayout().getTextDefaults();
		TextDefaults level1 = (TextDefaults) ((ColorWrapper<?>) defaults.get(805)).getValue();
		CharProps run = (CharProps) ((ColorWrapper<?>) level1.get(220)).getValue();
		assertEquals(1800, ((LengthValue) run.get(104)).getValue(), 0);
	}

	/** A run's style flags set with their level (2) and bold are written and read back. */
	@Test
	public void styleFlagsWithALevelAreWrittenAndReadBack() throws Exception {
		PropertyRecord record = new PropertyRecord();
		record.resetExtFlags((short) (2 << 10 | 1));
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		record.write(out);
		PropertyRecord read = new PropertyRecord();
		assertEquals(out.size(), read.parse(out.toByteArray(), 0));
		assertEquals(2, read.getLevel());
		assertTrue(read.getFlag(1));
	}
}
