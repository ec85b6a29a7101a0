package com.lanrobex.ooxml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * A Word 97 .doc written field by field (MS-DOC) for the tests: two paragraphs, the first of runs
 * with their own character properties (bold; italic at 14 pt; Arial), the second centred; a
 * stylesheet of Normal, a font table of Times New Roman and Arial, one section. With a password the
 * streams are RC4-encrypted (MS-OFFCRYPTO, RC4 1.1), as Word does. writeDocx writes the same text
 * and formatting as a .docx; writePictures, writeBookmarkFootnoteCommentsAndList and writeTable other texts.
 */
public final class DocFixture {
	static final String PLAIN = "Plain, ";
	static final String BOLD = "bold";
	static final String ITALIC = ", italic 14 pt";
	static final String ARIAL = " and Arial.";
	static final String CENTRED = "A centred paragraph.";
	static final String TEXT = PLAIN + BOLD + ITALIC + ARIAL + "\r" + CENTRED + "\r";

	/** The runs of the text: its length, then its character sprms (opcode, operand, ...). */
	private static final int[][] RUNS = { { PLAIN.length() }, { BOLD.length(), 0x0835, 1 },
			{ ITALIC.length(), 0x0836, 1, 0x4A43, 28 }, { ARIAL.length() + 1, 0x4A4F, 1 }, { CENTRED.length() + 1 } };

	public static void write(File file, String password) throws IOException {
		write(file, password, TEXT, RUNS, null, null, false);
	}

	static final String MARKED = "marked phrase";
	static final String NOTED = "A " + MARKED + " and a note\u0002.\r" + CENTRED + "\u0005\u0005\r";
	static final String FOOTNOTE = "\u0002 The note's text.\r";
	static final String COMMENTS = "\u0005 First comment.\r\u0005 Second comment.\r";

	/**
	 * A .doc of two paragraphs with a bookmark "Mark" over MARKED, a footnote and two comments, as
	 * LibreOffice writes them: the bookmark tables' last CP is the main text's end, the footnote's and the
	 * comments' texts after it, the comments over "A centred" and "paragraph" with their references after
	 * CENTRED; with LibreOffice's list table, the second paragraph an item of its list.
	 */
	public static void writeBookmarkFootnoteCommentsAndList(File file) throws IOException {
		int ref = NOTED.indexOf(2);
		int comment = NOTED.indexOf(5);
		int[] special = { 1, 0x0855, 1 };
		int[][] runs = { { ref }, special, { comment - ref - 1 }, { 2, 0x0855, 1 }, { 1 }, special, { FOOTNOTE.length() }, special,
				{ COMMENTS.lastIndexOf(5) - 1 }, special, { COMMENTS.length() - COMMENTS.lastIndexOf(5) } };
		write(file, null, NOTED, runs, null, FOOTNOTE, true);
	}

	static final String TABLE = "Fruit\u0007Count\u0007\u0007Pears\u00077\u0007\u0007\r";

	/** A .doc of a table of two rows of two cells, its header row filled CCCCCC as LibreOffice writes a plain fill, then an empty paragraph. */
	public static void writeTable(File file) throws IOException {
		write(file, null, TABLE, new int[][] { { TABLE.length() } }, null, null, false);
	}

	static final String PICTURES = "A WMF picture \u0001 and an EMF picture \u0001.\r" + CENTRED + "\r";

	/**
	 * A .doc of two paragraphs, the first with a WMF and an EMF picture in its text (MetafileTest's,
	 * the WMF without its placeable header as a blip keeps it): inline pictures of one inch, each a
	 * PICF in the Data stream with its shape container, its blip store entry and the metafile blip.
	 */
	public static void writePictures(File file) throws IOException {
		byte[] wmf = MetafileTest.wmf();
		ByteBuffer data = le(4096);
		int wmfAt = picture(data, 3, java.util.Arrays.copyOfRange(wmf, 22, wmf.length), 1025);
		int emfAt = picture(data, 2, MetafileTest.emf(), 1026);
		int[][] runs = { { PICTURES.indexOf(1) }, { 1, 0x6A03, wmfAt, 0x0855, 1 },
				{ PICTURES.lastIndexOf(1) - PICTURES.indexOf(1) - 1 }, { 1, 0x6A03, emfAt, 0x0855, 1 },
				{ PICTURES.length() - PICTURES.lastIndexOf(1) - 1 } };
		write(file, null, PICTURES, runs, java.util.Arrays.copyOf(data.array(), data.position()), null, false);
	}

	/**
	 * Writes an inline picture of a metafile (blip type 2 EMF, 3 WMF) at the buffer's position: its
	 * PICF (one inch square, MM_SHAPE), a picture frame's shape container whose pib is the first
	 * blip store entry, the entry (FBSE) and the blip (a uid, the metafile header, the metafile as
	 * it is); where it starts.
	 */
	private static int picture(ByteBuffer data, int type, byte[] metafile, int shapeId) {
		int start = data.position();
		int blip = 8 + 50 + metafile.length;
		data.putInt(68 + 38 + 44 + blip).putShort((short) 0x44).putShort((short) 0x64).put(new byte[6 + 14]);
		data.putShort((short) 1440).putShort((short) 1440).putShort((short) 1000).putShort((short) 1000)
				.put(new byte[8 + 2 + 16 + 4 + 2]);
		data.putShort((short) 0xF).putShort((short) 0xF004).putInt(30);
		data.putShort((short) (75 << 4 | 2)).putShort((short) 0xF00A).putInt(8).putInt(shapeId).putInt(0xA00);
		data.putShort((short) (1 << 4 | 3)).putShort((short) 0xF00B).putInt(6).putShort((short) 0x4104).putInt(1);
		byte[] uid = new byte[16];
		uid[0] = (byte) shapeId;
		data.putShort((short) (type << 4 | 2)).putShort((short) 0xF007).putInt(36 + blip);
		data.put((byte) type).put((byte) 4).put(uid).putShort((short) 0xFF).putInt(blip).putInt(1).putInt(0).putInt(0);
		data.putShort((short) ((type == 3 ? 0x216 : 0x3D4) << 4)).putShort((short) (0xF018 + type)).putInt(50 + metafile.length);
		data.put(uid).putInt(metafile.length).putInt(0).putInt(0).putInt(100).putInt(100).putInt(914400).putInt(914400)
				.putInt(metafile.length).put((byte) 0xFE).put((byte) 0xFE).put(metafile);
		return start;
	}

	/**
	 * The .doc of that text (8-bit, a paragraph to each mark, those after the first centred; a cell's mark \u0007 ends a
	 * paragraph in a table, a lone one a row of two cells, the first row filled), its runs (each a length,
	 * then its character sprms, opcode and operand), its Data stream (none when null) and password;
	 * with footnote, a footnote of that text (its reference the text's \u0002), the comments' texts and the last paragraph mark
	 * follow the main text, a bookmark "Mark" is over MARKED and two comments over "A centred" and "paragraph";
	 * with list, a list table and the second paragraph in its list.
	 */
	private static void write(File file, String password, String textString, int[][] runs, byte[] dataStream, String footnote, boolean list) throws IOException {
		int ccpText = textString.length();
		String all = footnote == null ? textString : textString + footnote + "\r" + COMMENTS + "\r";
		byte[] text = all.getBytes(StandardCharsets.ISO_8859_1);
		int fcText = 0x400;
		int fcEnd = fcText + text.length;
		int sepx = fcEnd + (fcEnd & 1);
		int chpxPage = (sepx + 26 + 511) / 512;
		ByteBuffer word = le(512 * (chpxPage + 2));
		ByteBuffer table = le(2048);
		int lKey = password == null ? 0 : 52;
		table.position(lKey);

		// stylesheet: Stshi, then the STD of Normal (istd 0, a paragraph style) and 14 empty ones
		int fcStshf = table.position();
		table.putShort((short) 18).putShort((short) 15).putShort((short) 0x0A).putShort((short) 1)
				.putShort((short) 15).putShort((short) 15).putShort((short) 0).putShort((short) 0).putShort((short) 0)
				.putShort((short) 0);
		table.putShort((short) 32).putShort((short) 0).putShort((short) 0xFFF1).putShort((short) 0x0002)
				.putShort((short) 32).putShort((short) 0);
		table.putShort((short) 6);
		for (char c : "Normal".toCharArray()) {
			table.putShort((short) c);
		}
		table.putShort((short) 0);
		table.putShort((short) 2).putShort((short) 0).putShort((short) 0);
		for (int i = 1; i < 15; i++) {
			table.putShort((short) 0);
		}
		int lcbStshf = table.position() - fcStshf;

		// piece table: one piece of 8-bit text (FcCompressed: the offset doubled, bit 30 set)
		int fcClx = table.position();
		table.put((byte) 2).putInt(16).putInt(0).putInt(text.length).putShort((short) 0)
				.putInt(fcText * 2 | 0x40000000).putShort((short) 0);
		int lcbClx = table.position() - fcClx;

		int fcPlcfBteChpx = table.position();
		table.putInt(fcText).putInt(fcEnd).putInt(chpxPage);
		int fcPlcfBtePapx = table.position();
		table.putInt(fcText).putInt(fcEnd).putInt(chpxPage + 1);

		// one section over the main text, its properties in the Sepx
		int fcPlcfSed = table.position();
		table.putInt(0).putInt(ccpText).putShort((short) 0).putInt(sepx).putShort((short) 0).putInt(-1);

		// the footnote's reference (PlcffndRef) and text (PlcffndTxt), the bookmark's name, start and end
		int notes = table.position();
		if (footnote != null) {
			table.putInt(textString.indexOf(2)).putInt(ccpText).putShort((short) 1);
			table.putInt(0).putInt(footnote.length()).putInt(footnote.length() + 1);
			table.putShort((short) 0xFFFF).putShort((short) 1).putShort((short) 0).putShort((short) 4);
			for (char c : "Mark".toCharArray()) {
				table.putShort((short) c);
			}
			int start = textString.indexOf(MARKED);
			table.putInt(start).putInt(ccpText).putShort((short) 0).putShort((short) 0);
			table.putInt(start + MARKED.length()).putInt(ccpText);
			// the comments' references (ATRDPre10: no initials, the range's tag), texts, range tags (SttbfAtnBkmk), starts and ends
			int ref = textString.indexOf(5);
			int centred = textString.indexOf(CENTRED);
			table.putInt(ref).putInt(ref + 1).putInt(ccpText).put(new byte[26]).putInt(0).put(new byte[26]).putInt(1);
			table.putInt(0).putInt(COMMENTS.lastIndexOf(5)).putInt(COMMENTS.length()).putInt(COMMENTS.length() + 1);
			table.putShort((short) 0xFFFF).putShort((short) 2).putShort((short) 10);
			for (int i = 0; i < 2; i++) {
				table.putShort((short) 0).putShort((short) 0x100).putInt(i).putInt(-1);
			}
			table.putInt(centred).putInt(centred + 10).putInt(ccpText).putInt(0).putInt(1);
			table.putInt(centred + 9).putInt(centred + 19).putInt(ccpText);
		}
		if (list) {
			// as LibreOffice writes a list: one of nine levels, each numbered "1." and linked to no style, and its one override
			fcLcb(word, 73, table.position(), 30);
			table.putShort((short) 1).putInt(1).putInt(0);
			for (int i = 0; i < 9; i++) {
				table.putShort((short) 0xFFF);
			}
			table.putShort((short) 0);
			for (int i = 0; i < 9; i++) {
				table.putInt(1).putShort((short) 0).put((byte) 1).put(new byte[21]).putShort((short) 2).putShort((short) 0).putShort((short) '.');
			}
			fcLcb(word, 74, table.position(), 24);
			table.putInt(1).putInt(1).put(new byte[16]);
		}

		int fcSttbfFfn = table.position();
		table.putShort((short) 2).putShort((short) 0);
		font(table, "Times New Roman", 0x16);
		font(table, "Arial", 0x26);
		int lcbSttbfFfn = table.position() - fcSttbfFfn;

		int fcDop = table.position();
		table.putShort(fcDop + 10, (short) 720);
		table.position(fcDop + 500);

		// FIB: FibBase (1Table, encrypted with lKey), csw/fibRgW, cslw/fibRgLw, cbRgFcLcb/fibRgFcLcb97, cswNew 0
		word.putShort((short) 0xA5EC).putShort((short) 0xC1).putShort((short) 0).putShort((short) 0x0409)
				.putShort((short) 0).putShort((short) (password == null ? 0x1200 : 0x1300)).putShort((short) 0xBF)
				.putInt(lKey);
		word.position(32);
		word.putShort((short) 14);
		word.position(62);
		word.putShort((short) 22).putInt(word.capacity());
		word.position(64 + 12);
		word.putInt(ccpText).putInt(footnote == null ? 0 : footnote.length() + 1).putInt(0).putInt(0)
				.putInt(footnote == null ? 0 : COMMENTS.length() + 1);
		word.position(152);
		word.putShort((short) 0x5D);
		fcLcb(word, 1, fcStshf, lcbStshf);
		fcLcb(word, 6, fcPlcfSed, 20);
		fcLcb(word, 12, fcPlcfBteChpx, 12);
		fcLcb(word, 13, fcPlcfBtePapx, 12);
		fcLcb(word, 15, fcSttbfFfn, lcbSttbfFfn);
		fcLcb(word, 31, fcDop, 500);
		fcLcb(word, 33, fcClx, lcbClx);
		if (footnote != null) {
			fcLcb(word, 2, notes, 10);
			fcLcb(word, 3, notes + 10, 12);
			fcLcb(word, 21, notes + 22, 16);
			fcLcb(word, 22, notes + 38, 12);
			fcLcb(word, 23, notes + 50, 8);
			fcLcb(word, 4, notes + 58, 72);
			fcLcb(word, 5, notes + 130, 16);
			fcLcb(word, 37, notes + 146, 30);
			fcLcb(word, 42, notes + 176, 20);
			fcLcb(word, 43, notes + 196, 12);
		}

		word.position(fcText);
		word.put(text);
		// Sepx: letter-size page, one-inch margins
		word.position(sepx);
		word.putShort((short) 24);
		int[] sep = { 0xB01F, 12240, 0xB020, 15840, 0xB021, 1440, 0xB022, 1440, 0x9023, 1440, 0x9024, 1440 };
		for (int v : sep) {
			word.putShort((short) v);
		}

		// character FKP: the runs, each CHPX (cb, sprms) stored from the page's end down
		int chpx = chpxPage * 512;
		int fc = fcText;
		int top = chpx + 511;
		for (int i = 0; i < runs.length; i++) {
			word.putInt(chpx + 4 * i, fc);
			fc += runs[i][0];
			int cb = 0;
			for (int k = 1; k < runs[i].length; k += 2) {
				cb += 2 + operandSize(runs[i][k]);
			}
			if (cb > 0) {
				top = (top - cb - 1) & ~1;
				word.position(top);
				word.put((byte) cb);
				for (int k = 1; k < runs[i].length; k += 2) {
					word.putShort((short) runs[i][k]);
					int size = operandSize(runs[i][k]);
					if (size == 1) {
						word.put((byte) runs[i][k + 1]);
					} else if (size == 2) {
						word.putShort((short) runs[i][k + 1]);
					} else {
						word.putInt(runs[i][k + 1]);
					}
				}
				word.put(chpx + 4 * (runs.length + 1) + i, (byte) (top / 2 - chpx / 2));
			}
		}
		word.putInt(chpx + 4 * runs.length, fcEnd);
		word.put(chpx + 511, (byte) runs.length);

		// paragraph FKP: a paragraph to each mark, those after the first centred (sprmPJc80); PAPX at even offsets
		int papx = chpx + 512;
		int paragraphs = (int) all.chars().filter(c -> c == '\r' || c == 7).count();
		word.putInt(papx, fcText);
		for (int i = 0, at = 0, rows = 0; i < paragraphs; i++) {
			int start = at;
			while (all.charAt(at) != '\r' && all.charAt(at) != 7) {
				at++;
			}
			word.putInt(papx + 4 * (i + 1), fcText + ++at);
			// a cell's mark (\u0007) ends a paragraph in the table, a lone one a row
			int papxAt = all.charAt(at - 1) != 7 ? (i == 0 ? 0x1E0 : i == 1 && list ? 0x1D0 : 0x1F0)
					: at - start > 1 ? 0x1C0 : rows++ == 0 ? 0x100 : 0x160;
			word.put(papx + 4 * (paragraphs + 1) + 13 * i, (byte) (papxAt / 2));
		}
		// a cell's paragraph (sprmPFInTable, sprmPItap 1); a row's end (sprmPFTtp, sprmTDefTable: two cells of 2880 twips),
		// the first's with LibreOffice's sprmTDefTableShd of a plain fill: no foreground, CCCCCC behind, pattern 0 (clear)
		word.position(papx + 0x1C0);
		word.put((byte) 6).putShort((short) 0).putShort((short) 0x2416).put((byte) 1).putShort((short) 0x6649).putInt(1);
		for (int row = 0; row < 2; row++) {
			word.position(papx + 0x100 + 0x60 * row);
			word.put(row == 0 ? new byte[] { 0, 44 } : new byte[] { 33 });
			word.putShort((short) 0).putShort((short) 0x2416).put((byte) 1).putShort((short) 0x6649).putInt(1).putShort((short) 0x2417).put((byte) 1);
			word.putShort((short) 0xD608).putShort((short) 48).put((byte) 2).putShort((short) 0).putShort((short) 2880).putShort((short) 5760).put(new byte[40]);
			if (row == 0) {
				word.putShort((short) 0xD612).put((byte) 20).putInt(0xFF000000).putInt(0xCCCCCC).putShort((short) 0)
						.putInt(0xFF000000).putInt(0xCCCCCC).putShort((short) 0);
			}
		}
		word.position(papx + 0x1D0);
		word.put((byte) 5).putShort((short) 0).putShort((short) 0x2403).put((byte) 1).putShort((short) 0x460B).putShort((short) 1);
		word.position(papx + 0x1E0);
		word.put((byte) 0).put((byte) 1).putShort((short) 0);
		word.position(papx + 0x1F0);
		word.put((byte) 3).putShort((short) 0).putShort((short) 0x2403).put((byte) 1);
		word.put(papx + 511, (byte) paragraphs);

		byte[] tableBytes = new byte[table.position()];
		System.arraycopy(table.array(), 0, tableBytes, 0, tableBytes.length);
		byte[] wordBytes = word.array();
		if (password != null) {
			Rc4EncryptionHeader header = new Rc4EncryptionHeader();
			Rc4KeyGenerator.KeyData key = new Rc4KeyGenerator(password, header).keyData;
			encrypt(wordBytes, key, 68);
			encrypt(tableBytes, key, lKey);
			ByteBuffer h = ByteBuffer.wrap(tableBytes).order(ByteOrder.LITTLE_ENDIAN);
			h.putShort((short) 1).putShort((short) 1).put(header.keySalt).put(header.verifier).put(header.verifierHash);
		}
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(wordBytes), "WordDocument");
		fs.createDocument(new ByteArrayInputStream(tableBytes), "1Table");
		if (dataStream != null) {
			fs.createDocument(new ByteArrayInputStream(dataStream), "Data");
		}
		try (OutputStream out = new FileOutputStream(file)) {
			fs.writeFilesystem(out);
		}
	}

	/** An FFN: its size less one, prq and fTrueType and ff, weight, charset, no alternate name, PANOSE and FONTSIGNATURE zero. */
	private static void font(ByteBuffer b, String name, int ff) {
		b.put((byte) (39 + 2 * name.length() + 2)).put((byte) (ff | 4)).putShort((short) 400).put((byte) 0).put((byte) 0)
				.put(new byte[10 + 24]);
		for (char c : name.toCharArray()) {
			b.putShort((short) c);
		}
		b.putShort((short) 0);
	}

	/** RC4 over 512-byte blocks, each keyed by its number; the first plainBytes stay as they are. */
	private static void encrypt(byte[] data, CipherParams key, int plainBytes) {
		for (int block = 0; block * 512 < data.length; block++) {
			CipherState cipher = key.createState();
			cipher.setBlock(block);
			int from = block * 512;
			if (block == 0) {
				cipher.skip(plainBytes);
				from = plainBytes;
			}
			cipher.process(data, from, Math.min(data.length, block * 512 + 512) - from);
		}
	}

	/** The operand size of a sprm by its spra: 1 byte (0, 1), 4 (3), else 2. */
	private static int operandSize(int sprm) {
		int spra = sprm >> 13;
		return spra <= 1 ? 1 : spra == 3 ? 4 : 2;
	}

	private static ByteBuffer le(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static void fcLcb(ByteBuffer fib, int index, int fc, int lcb) {
		fib.putInt(154 + 8 * index, fc);
		fib.putInt(154 + 8 * index + 4, lcb);
	}

	/** The same document as a .docx package: content types, relationships and the document part. */
	public static void writeDocx(File file) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
		String rels = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">";
		String[] parts = {
				"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
						+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
						+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" "
						+ "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>",
				"_rels/.rels", rels + "<Relationship Id=\"rId1\" Target=\"word/document.xml\" Type=\""
						+ "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\"/></Relationships>",
				"word/_rels/document.xml.rels", rels + "</Relationships>",
				"word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
						+ "<w:p>" + run("", PLAIN) + run("<w:b/>", BOLD) + run("<w:i/><w:sz w:val=\"28\"/>", ITALIC)
						+ run("<w:rFonts w:ascii=\"Arial\" w:hAnsi=\"Arial\"/>", ARIAL) + "</w:p>"
						+ "<w:p><w:pPr><w:jc w:val=\"center\"/></w:pPr>" + run("", CENTRED) + "</w:p>"
						+ "<w:sectPr><w:pgSz w:w=\"12240\" w:h=\"15840\"/><w:pgMar w:top=\"1440\" w:right=\"1800\" "
						+ "w:bottom=\"1440\" w:left=\"1800\" w:header=\"720\" w:footer=\"720\" w:gutter=\"0\"/></w:sectPr>"
						+ "</w:body></w:document>" };
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < parts.length; i += 2) {
				out.putNextEntry(new ZipEntry(parts[i]));
				out.write((xml + parts[i + 1]).getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	private static String run(String properties, String text) {
		return "<w:r>" + (properties.isEmpty() ? "" : "<w:rPr>" + properties + "</w:rPr>")
				+ "<w:t xml:space=\"preserve\">" + text + "</w:t></w:r>";
	}
}
