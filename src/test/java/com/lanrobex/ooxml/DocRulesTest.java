package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the .doc reader rests on: property modifiers (sprms) and the FIB's version. */
@RunWith(RobolectricTestRunner.class)
public class DocRulesTest {

	private static ByteArrayReader grpprl(int... bytes) {
		byte[] b = new byte[bytes.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) bytes[i];
		}
		return new ByteArrayReader(b);
	}

	@Test
	public void decodesCharacterSprms() throws Exception {
		StyleRef style = new StyleRef();
		DefaultStyle styleRun = new DefaultStyle();
		styleRun.put(105, BooleanValue2.TRUE_INSTANCE);
		style.setStyle(styleRun);
		DefaultStyle run = new CharacterSprmReader(null).parse(grpprl(
				0x35, 0x08, 129, // sprmCFBold: the style's value inverted
				0x36, 0x08, 128, // sprmCFItalic: the style's value, nothing set
				0x99, 0x68, 1, 2, 3, 4, // an unknown sprm of four bytes (spra 3)
				0x99, 0xC8, 3, 1, 2, 3, // an unknown sprm of its own size (spra 6)
				0x99, 0xE8, 1, 2, 3, // an unknown sprm of three bytes (spra 7)
				0x43, 0x4A, 24, 0, // sprmCHps: 12 pt
				0x70, 0x68, 0x00, 0x00, 0xFF, 0x00, // sprmCCv: COLORREF blue
				0x65, 0x68, 8, 1, 6, 0, // sprmCBrc80: 1 pt single red border
				0x66, 0x48, 1 | 7 << 5, 1 << 2, // sprmCShd80: solid black on yellow
				0x72, 0xCA, 8, 0x00, 0x80, 0x00, 0x00, 4, 3, 0, 0 // sprmCBrc: 1/2 pt double green border
		), style).properties;
		assertFalse(run.getBoolean(105, true));
		assertNull(run.get(104));
		assertEquals(24, run.getInt(107, 0));
		assertEquals(0xFF0000FF, ((Color5) run.get(108)).getArgb());
		BorderValue border = (BorderValue) run.get(120);
		assertEquals(3, border.getWidth());
		assertEquals(4, border.getSpacing());
		assertEquals(0xFF008000, border.getColor().getArgb());
		assertEquals(0xFF000000, ((Color5) run.get(110)).getArgb());
		assertEquals(0xFFFFFF00, ((Color5) run.get(109)).getArgb());
		assertEquals(1, run.getInt(111, -1));

		run = new CharacterSprmReader(null).parse(grpprl(0x65, 0x68, 8, 1, 6, 0, 0x70, 0x68, 0, 0, 0, 0xFF), null).properties;
		border = (BorderValue) run.get(120);
		assertEquals(1, border.getWidth());
		assertEquals(8, border.getSpacing());
		assertEquals(0xFFFF0000, border.getColor().getArgb());
		assertSame(Color5.AUTO, run.get(108));
		assertSame(BorderValue.DEFAULT_BORDER, SprmReaderBase.toBorder(-1));

		// a tracked format change as the .doc writer puts it: the bold before it, sprmCPropRMark (2009-03-07 14:05),
		// 0x2A83 closing the old properties, then bold off
		run = new CharacterSprmReader(null).parse(grpprl(0x35, 0x08, 1, 0x89, 0xCA, 7, 1, 0, 0, 0x85, 0x3B, 0xD3, 0x06,
				0x83, 0x2A, 1, 0x35, 0x08, 0), null).properties;
		assertEquals("2009-03-07T14:05:00Z", ((StringValue) run.get(197)).getValue());
		assertTrue(((BytesProperty) ((BytesProperty) run.get(138)).getValue().get(1805)).getValue().getBoolean(105, false));
		assertFalse(run.getBoolean(105, true));
		// the span tells the change (bold to not bold) as laying out a document does
		ParagraphBoundary span = new ParagraphBoundary();
		span.properties = run;
		assertTrue(span.isEmptySpan());
	}

	@Test
	public void decodesParagraphSprmsAndTableMarks() throws Exception {
		ChunkOutput paragraph = new ChunkOutput();
		new SprmProcessor(null).parseStream(grpprl(
				0x16, 0x24, 1, // sprmPFInTable
				0x49, 0x66, 2, 0, 0, 0, // sprmPItap: a table in a table
				0x4C, 0x24, 1, // sprmPFInnerTtp: its row ends here
				0x5E, 0x84, 0xD0, 0x02, // sprmPDxaLeft: half an inch
				0x61, 0x24, 9 // sprmPJc: a value past the last, justified
		), null, paragraph);
		assertTrue(paragraph.nested);
		assertEquals(2, paragraph.level);
		assertTrue(paragraph.ttp);
		assertEquals(720, paragraph.paragraphProps.getInt(200, 0));
		assertEquals(3, paragraph.paragraphProps.getInt(208, 0));
	}

	@Test
	public void colorsCellBordersCellByCell() throws Exception {
		FileInformationBlock word97 = fib(0x5D);
		CharMap context = (CharMap) Proxy.newProxyInstance(CharMap.class.getClassLoader(), new Class<?>[] { CharMap.class },
				(proxy, method, args) -> word97);
		StateStack row = new StateStack();
		new SprmProcessor(context).applyPropertyStream(grpprl(
				0, 0, // istd
				0x08, 0xD6, 8, 0, 2, 0, 0, 0x40, 0x0B, 0x80, 0x16, // sprmTDefTable: two cells of 2880 twips
				0x20, 0xD6, 7, 1, 2, 0x01, 8, 1, 6, 0, // sprmTSetBrc80: a top border on the second cell only
				0x1A, 0xD6, 8, 0xFF, 0, 0, 0, 0, 0x80, 0, 0 // sprmTCellTopColor: red, then green
		), null, row);
		assertNull(row.getEntry(0).getValue(508));
		assertEquals(0xFF008000, ((BorderValue) row.getEntry(1).getValue(508)).getColor().getArgb());
	}

	/** A WordDocument stream of a FIB whose fibRgFcLcb and fibRgCswNew are those of nFibNew (0: none). */
	private static FileInformationBlock fib(int pairs, int... cswNew) throws Exception {
		ByteBuffer b = ByteBuffer.allocate(2048).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) 0xA5EC).putShort((short) 0xC1);
		b.position(32);
		b.putShort((short) 14).position(62);
		b.putShort((short) 22).position(152);
		b.putShort((short) pairs).position(154 + 8 * pairs);
		b.putShort((short) cswNew.length);
		for (int v : cswNew) {
			b.putShort((short) v);
		}
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(b.array()), "WordDocument");
		File file = File.createTempFile("fib", ".doc");
		try (OutputStream out = new FileOutputStream(file)) {
			fs.writeFilesystem(out);
		}
		CachedStreamReader stream = new CachedStreamReader(CompoundFile.open(file).openStream("WordDocument"));
		FileInformationBlock fib = new FileInformationBlock(stream);
		fib.read2(stream);
		return fib;
	}

	@Test
	public void tellsFibVersions() throws Exception {
		assertEquals(FileInformationBlock2.FibVersion.word97, fib(0x5D).getVersion());
		assertEquals(FileInformationBlock2.FibVersion.word2000, fib(0x6C, 0xD9, 0).getVersion());
		assertEquals(FileInformationBlock2.FibVersion.word2002, fib(0x88, 0x101, 0).getVersion());
		assertEquals(FileInformationBlock2.FibVersion.word2003, fib(0xA4, 0x10C, 0).getVersion());
		assertEquals(FileInformationBlock2.FibVersion.word2007, fib(0xB7, 0x112, 0, 0, 0, 0).getVersion());
	}
}
