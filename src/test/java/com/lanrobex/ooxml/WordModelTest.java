package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.ooxml.CharacterPropertyMap.CharacterProperty;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The Word model under the view: a text file read by the plain-text reader into a transaction log
 * (as DocumentLoader runs it) and edited by the view's actions with undo (WordJobsTest has the
 * jobs through the controller).
 */
public class WordModelTest {
	static DocumentRange open(File file, File work) throws Exception {
		DocumentSource storage = new DocumentSource(work);
		TransactionLog log = new TransactionLog(storage, true);
		PlainTextReader reader = new PlainTextReader(null);
		assertTrue(reader.accepts(file));
		log.handle = new TransactionLogView(log);
		reader.parse(storage, log.handle, new DefaultListener());
		return DocumentRange.forDocument(log);
	}

	static String text(DocumentRange doc) {
		return doc.getText(0, doc.getEnd()).toString();
	}

	static int paragraphs(DocumentRange doc) {
		TextModel2 model = doc.getStory();
		int count = 0;
		for (int p = 0; p < model.getLength(); p += model.getRunLength(p, PropertyType.paragraphProperties)) {
			count++;
		}
		return count;
	}

	@Test
	public void opensTextAsPlainTextParagraphs() throws Exception {
		File dir = Files.createTempDirectory("wm").toFile();
		File file = new File(dir, "a.txt");
		Files.write(file.toPath(), "Hello world\nSecond line\r\nThird".getBytes("UTF-8"));
		DocumentRange doc = open(file, new File(dir, "work"));

		// CR LF ends one paragraph; the last line gets its paragraph mark
		assertEquals("Hello world\nSecond line\nThird\n", text(doc));
		assertEquals(3, paragraphs(doc));
		TransactionLog log = doc.document;
		int style = log.symbolTable.indexOf("Plain Text");
		assertEquals(style, doc.getStory().getProperties(12, PropertyType.paragraphProperties).getInt(0, -1));
		// the run has Plain Text's size (10.5 pt) and font, through the paragraph style
		TextSpan run = doc.getCharacterProperties(3);
		assertEquals(21, run.getFontSize());
		assertEquals("Courier New", log.nameAt(run.getFontId()));
		assertEquals(12, run.getEnd());
		assertFalse(run.isBold());
		// a run knows its paragraph, as the layout line it is drawn in does
		assertEquals(12, doc.getCharacterProperties(14).getLineIndex());
	}

	@Test
	public void typedAndDeletedTextUndoInEveryTree() throws Exception {
		File dir = Files.createTempDirectory("wm").toFile();
		File file = new File(dir, "a.txt");
		Files.write(file.toPath(), "Hello world\nSecond".getBytes("UTF-8"));
		DocumentRange doc = open(file, new File(dir, "work"));
		CharacterPropertyMap bold = new CharacterPropertyMap();
		bold.putFlag(CharacterProperty.BOLD, true);
		new FillAction(0, 5, bold).apply(doc);

		// typed text takes the run before it; a line feed in it ends a paragraph
		InsertTextAction typed = new InsertTextAction(5, ",\nbig", null);
		assertTrue(typed.matches(doc, null));
		assertFalse(new InsertTextAction(doc.getEnd(), "x", null).matches(doc, null));
		typed.apply(doc);
		assertEquals("Hello,\nbig world\nSecond\n", text(doc));
		assertEquals(3, paragraphs(doc));
		assertTrue(doc.getCharacterProperties(8).isBold());

		// a deletion inside one run and one paragraph, undone and done again
		CharSplitAction delete = new CharSplitAction(1, 3);
		delete.apply(doc);
		assertEquals("Hlo,\nbig world\nSecond\n", text(doc));
		delete.revert(doc);
		assertEquals("Hello,\nbig world\nSecond\n", text(doc));
		assertEquals(7, doc.getStory().getRunLength(0, PropertyType.paragraphProperties));

		typed.revert(doc);
		assertEquals("Hello world\nSecond\n", text(doc));
		assertEquals(2, paragraphs(doc));
		assertEquals(5, doc.getCharacterProperties(0).getEnd());
		assertEquals(12, doc.getStory().getRunLength(0, PropertyType.paragraphProperties));
	}

	/** A deletion inside one piece of a node whose piece array is full splits that piece in two. */
	@Test
	public void deletingInsideAPieceOfAFullNodeSplitsIt() {
		StringBuilder chars = new StringBuilder("abc".repeat(63));
		CharSource source = new CharSource() {
			public void appendText(CharSequence text) { chars.append(text); }
			public char charAt(int i) { return chars.charAt(i); }
			public void getChars(int start, int end, char[] dst, int dstStart) { chars.getChars(start, end, dst, dstStart); }
			public int size() { return chars.length(); }
			public String substring(int start, int count) { return chars.substring(start, start + count); }
		};
		PieceTable table = new PieceTable();
		for (int i = 0; i < 63; i++) {
			table.appendPiece(new CharSourcePiece(source, 3 * i, 3));
		}
		table.deleteRange(1, 1);
		assertEquals(188, table.length());
	}

	/** The offset search looks in the range it is given: a key below it is no match. */
	@Test
	public void theOffsetSearchStartsWhereItIsAsked() {
		int[] keys = {10, 20, 30};
		assertEquals(1, ArraySearch.lowerBound(keys, 5, 1, 3));
		assertEquals(2, ArraySearch.lowerBound(keys, 25, 1, 3));
	}

	/** A log asked to recover where no state was kept starts a new document, as a log not asked to. */
	@Test
	public void recoveryWithoutAKeptStateStartsANewDocument() throws Exception {
		TransactionLog log = new TransactionLog(new DocumentSource(Files.createTempDirectory("wm").toFile()), true, true);
		assertEquals(TransactionLog.STATUS_ACTIVE, log.status);
		assertEquals(0, DocumentRange.forDocument(log).getEnd());
	}

	/** A commit after a paste (which asks for a new log) writes the new log before it returns, on the editing thread. */
	@Test
	public void aCommitAfterAPasteWritesTheNewLogBeforeItReturns() throws Exception {
		List<String> created = new ArrayList<>();
		DocumentSource storage = new DocumentSource(Files.createTempDirectory("wm").toFile()) {
			public RandomAccessFile create(String name) throws IOException {
				created.add(name + " on " + Thread.currentThread().getName());
				return super.create(name);
			}
		};
		TransactionLog log = new TransactionLog(storage, true);
		log.beginTransaction();
		log.restartPending = true; // as TextModel2.insertFragment sets it
		log.commitTransaction();
		assertEquals("log1.bin on " + Thread.currentThread().getName(), created.get(created.size() - 1));
	}
}
