package com.lanrobex.ooxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lanrobex.example.OfficeExample;
import com.lanrobex.ooxml.DocumentViewCallbacks.RevisingStyle;
import com.lanrobex.sdk.LoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The editing jobs through WordDocumentController, as a host drives it (WordViewTest has its
 * showing, zoom and scroll, WordInputTest its keys and touches): a .txt's span styles set, undone,
 * redone, and its typed text saved and reopened; the Word reader's sample .docx's bookmark, copy,
 * revising styles, undo and save; an encrypted .docx saved; a run's shading and a wide table
 * scrolled sideways; table cells laid out and edited, vertical merges and cell borders drawn; a
 * .docx without defaults kept through a zoom and a save; the default paragraph style taken.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = {OfficeExample.DeviceHeap.class, WordInputTest.DeviceKeys.class})
public class WordJobsTest {
	static final String NOTES = "Paragraph one of the notes.\nParagraph two.\nCafé, naïve, 中文.\n";
	static final byte[] UTF8_BOM = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

	File file;

	/** Opens the notes as UTF-8 with a byte order mark in a 360 x 480 view. */
	WordDocumentController open() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "notes.txt");
		Files.write(file.toPath(), UTF8_BOM);
		Files.write(file.toPath(), NOTES.getBytes("UTF-8"), java.nio.file.StandardOpenOption.APPEND);
		return open(file);
	}

	WordDocumentController open(File file) throws Exception {
		return open(file, null);
	}

	WordDocumentController open(File file, String password) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		activity.setContentView(controller.getView(), new ViewGroup.LayoutParams(360, 480));
		assertEquals(password != null, controller.checkEncrypted(file));
		List<String> seen = new ArrayList<>();
		controller.loadFile(password, new LoadListener() {
			public void onProgressChanged(int progress) {
			}

			public void onDocumentLoaded() {
				seen.add("loaded");
			}

			public void onWrongPassword() {
				seen.add("wrong password");
			}

			public void onError(String message, Throwable error) {
				seen.add("error " + error);
			}
		});
		for (int i = 0; i < 300 && seen.isEmpty(); i++) {
			idle();
		}
		assertEquals(List.of("loaded"), seen);
		ready(controller);
		return controller;
	}

	/** Waits until the view takes edits: its render thread has laid the text out and is done. */
	static void ready(WordDocumentController word) throws InterruptedException {
		WordView view = (WordView) word.getView();
		for (int i = 0; i < 300 && !view.isEditable(); i++) {
			idle();
		}
	}

	static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(20);
	}

	static SpanStyle allOn() {
		SpanStyle style = new SpanStyle();
		style.fontSize = 20;
		style.textColor = Color.RED;
		style.bold = style.italic = style.underline = style.strikethrough = true;
		return style;
	}

	static void assertStyle(SpanStyle style, Integer size, Integer color, boolean on) {
		assertEquals(size, style.fontSize);
		assertEquals(color, style.textColor);
		assertArrayEquals(new Boolean[] {on, on, on, on},
				new Boolean[] {style.bold, style.italic, style.underline, style.strikethrough});
	}

	@Test
	public void spanStyleOfASelectionIsSetAndReadBack() throws Exception {
		WordDocumentController word = open();
		SpanStyle plain = word.getSpanStyle(0, 9);
		assertStyle(plain, plain.fontSize, Color.BLACK, false);
		word.setSpanStyle(10, 13, allOn());
		assertStyle(word.getSpanStyle(10, 13), 20, Color.RED, true);
		// the text around the selection keeps its style; a range over both has no common one
		assertStyle(word.getSpanStyle(0, 9), plain.fontSize, Color.BLACK, false);
		assertStyle(word.getSpanStyle(13, 20), plain.fontSize, Color.BLACK, false);
		SpanStyle mixed = word.getSpanStyle(5, 20);
		assertEquals(null, mixed.bold);
		assertEquals(null, mixed.fontSize);
		assertTrue(word.isDocumentDirty());
	}

	@Test
	public void styleChangesUndoAndRedo() throws Exception {
		WordDocumentController word = open();
		SpanStyle plain = word.getSpanStyle(0, 9);
		assertFalse(word.canUndo());
		assertFalse(word.isDocumentDirty());
		word.setSpanStyle(0, 9, allOn());
		ready(word);
		assertTrue(word.isDocumentDirty());
		SpanStyle bold = new SpanStyle();
		bold.bold = false;
		word.setSpanStyle(0, 4, bold);
		ready(word);

		assertTrue(word.undo());
		ready(word);
		assertStyle(word.getSpanStyle(0, 9), 20, Color.RED, true);
		assertTrue(word.undo());
		ready(word);
		assertStyle(word.getSpanStyle(0, 9), plain.fontSize, Color.BLACK, false);
		assertFalse(word.canUndo());
		// back at the loaded state, the document is not dirty
		assertFalse(word.isDocumentDirty());
		assertTrue(word.redo());
		ready(word);
		assertStyle(word.getSpanStyle(0, 9), 20, Color.RED, true);
		assertTrue(word.canRedo());

		// a new change drops what was undone
		word.setSpanStyle(20, 25, bold);
		assertFalse(word.canRedo());
		assertEquals(Boolean.TRUE, word.getSpanStyle(0, 4).bold);
	}

	@Test
	public void typedTextIsSavedAndReopens() throws Exception {
		WordDocumentController word = open();
		word.setSelection(13, 13);
		((WordView) word.getView()).insertText(" and more");
		ready(word);
		word.setSpanStyle(0, 9, allOn());
		ready(word);
		assertEquals(List.of("saved"), save(word));
		// written back in the charset it was read in, with its byte order mark
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertArrayEquals(UTF8_BOM, java.util.Arrays.copyOf(bytes, 3));
		String text = "Paragraph one and more of the notes.\nParagraph two.\nCafé, naïve, 中文.\n";
		assertEquals(text, new String(bytes, 3, bytes.length - 3, "UTF-8"));

		WordDocumentController reopened = open(file);
		assertEquals(text.substring(0, text.length() - 1), reopened.getPlainText(0, text.length() - 1));
		assertStyle(reopened.getSpanStyle(0, 9), reopened.getSpanStyle(10, 13).fontSize, Color.BLACK, false);
	}

	/**
	 * The Word reader's sample .docx through the controller: its bookmark is listed and gone to,
	 * copied, the final revising style hides the tracked deletion and the default one strikes it, a span style is undone and
	 * redone, and the document saves and reopens with it.
	 */
	@Test
	public void theSampleDocxTakesTheHostsJobs() throws Exception {
		file = WordReaderTest.sample();
		WordDocumentController word = open(file);
		WordView view = (WordView) word.getView();
		String text = word.getPlainText(0, 150);
		assertEquals(List.of("target"), word.listBookmarks());
		word.goToBookmark("target");
		List<String> copied = new ArrayList<>();
		word.setInternalCopyListener(copied::add);
		view.onKeyDown(KeyEvent.KEYCODE_C, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON));
		assertEquals(List.of("the note"), copied);

		// the footnote reference takes the room of its mark "[*]" before the full stop after it
		int ref = WordReaderTest.text(view.document).indexOf('\ue004');
		Rect mark = new Rect();
		Rect stop = new Rect();
		view.layout.drawRect(ref, mark, view.document, view.imageLoader);
		view.layout.drawRect(ref + 1, stop, view.document, view.imageLoader);
		assertTrue(mark.left + " " + stop.left, stop.left > mark.left);

		// the deleted "old " takes room in the line until the final state is shown
		Rect shown = new Rect();
		Rect hidden = new Rect();
		view.layout.drawRect(text.indexOf("new text"), shown, view.document, view.imageLoader);
		word.setRevisingStyle(RevisingStyle.FinalStat);
		ready(word);
		view.layout.drawRect(text.indexOf("new text"), hidden, view.document, view.imageLoader);
		assertTrue(shown.left + " " + hidden.left, hidden.left < shown.left);
		// the original shows the deleted "old " without its mark, the default style with a line through it
		int at = view.document.getText(0, view.document.getEnd()).toString().indexOf("old new");
		Rect old = new Rect();
		Rect end = new Rect();
		word.setRevisingStyle(RevisingStyle.OriginalStat);
		ready(word);
		view.layout.drawRect(at, old, view.document, view.imageLoader);
		view.layout.drawRect(at + 3, end, view.document, view.imageLoader);
		old.right = end.left;
		old.top -= old.height(); // (drawRect's rect lies below the glyphs drawn)
		int plain = dark(view, old);
		word.setRevisingStyle(RevisingStyle.OriginalShowReviStat);
		ready(word);
		assertTrue(plain + " " + dark(view, old), dark(view, old) > plain + old.width() / 4);

		int item = text.indexOf("Second item");
		word.setSpanStyle(item, item + 6, allOn());
		assertTrue(word.undo());
		assertEquals(Boolean.FALSE, word.getSpanStyle(item, item + 6).bold);
		assertTrue(word.redo());
		assertEquals(Boolean.TRUE, word.getSpanStyle(item, item + 6).bold);
		assertEquals(List.of("saved"), save(word));
		WordDocumentController reopened = open(file);
		assertEquals(List.of("target"), reopened.listBookmarks());
		reopened.goToBookmark("target");
		assertEquals("the note", reopened.getPlainText(reopened.getSelectionStart(), reopened.getSelectionEnd()));
		// the whole text, the picture (written as VML, so read back as a VML shape) and its image, the tracked deletion and insertion
		DocumentRange doc = ((WordView) reopened.getView()).document;
		String all = WordReaderTest.text(doc);
		assertEquals(WordReaderTest.text(view.document).replace('\ue001', '\ue008'), all);
		assertEquals(Boolean.TRUE, reopened.getSpanStyle(item, item + 6).bold);
		assertEquals(0, doc.getStory().getProperties(all.indexOf('\ue008'), PropertyType.spanProperties).getInt(139, -1));
		assertEquals(1, doc.document.getEntryCount());
		assertTrue(doc.getCharacterProperties(all.indexOf("old new")).isDeleted());
		assertEquals("Ann", doc.getStory().getProperties(all.indexOf("new"), PropertyType.spanProperties).getString(1811, null));
		// the last section's footnote and endnote properties come back, each under its own element
		int second = all.indexOf("Second section");
		PropertySet section = doc.getStory().getProperties(second, PropertyType.sectionProperties);
		PropertySet before = view.document.getStory().getProperties(second, PropertyType.sectionProperties);
		assertEquals(((NoteProps) before.getProperty(315)).getStartNumber(), ((NoteProps) section.getProperty(315)).getStartNumber());
		assertEquals(((NoteProps) before.getProperty(316)).getStartNumber(), ((NoteProps) section.getProperty(316)).getStartNumber());
		// the table keeps its grid though its second row's cells have no width
		assertEquals(List.of(2000, 2000), ((TableProperties5) doc.text.getPropertiesAt(all.indexOf("Alpha"), 1, PropertyType.tableProperties)).getColumns());
	}

	/** Saves the document over its file, as a host does; how the save ended. */
	static List<String> save(WordDocumentController word) throws InterruptedException {
		List<String> saved = new ArrayList<>();
		word.save(new SaveListener() {
			public void onSaveProgressChanged(int progress) {
			}

			public void onSaveFinished() {
				saved.add("saved");
			}

			public void onSaveError(String message, Throwable error) {
				saved.add("error " + error);
			}

			public void onSaveCancelled() {
				saved.add("cancelled");
			}
		});
		for (int i = 0; i < 300 && saved.isEmpty(); i++) {
			idle();
		}
		return saved;
	}

	/** A Standard-encrypted .docx saves through its password and reopens with it, the change kept. */
	@Test
	public void anEncryptedDocxSavesAndReopens() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "secret.docx");
		com.lanrobex.example.OfficeSamples.encryptedDocx(file);
		WordDocumentController word = open(file, "secret");
		String text = word.getPlainText(0, 30);
		word.setSpanStyle(0, 5, allOn());
		assertEquals(List.of("saved"), save(word));
		WordDocumentController reopened = open(file, "secret");
		assertEquals(text, reopened.getPlainText(0, 30));
		assertEquals(Boolean.TRUE, reopened.getSpanStyle(0, 5).bold);
	}

	/**
	 * A run's shading fills the room of its text; a table wider than the view (its borders with no
	 * colour, so automatic) scrolls sideways to its right edge.
	 */
	@Test
	public void shadingIsDrawnAndAWideTableScrollsSideways() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "wide.docx");
		String cell = "<w:tc><w:p><w:r><w:t>Cell</w:t></w:r></w:p></w:tc>";
		docx(file, "<w:p><w:r><w:rPr><w:shd w:val=\"clear\" w:color=\"auto\" w:fill=\"FFFF00\"/></w:rPr><w:t>Shaded</w:t></w:r></w:p>"
				+ "<w:tbl><w:tblPr><w:tblBorders><w:insideV w:val=\"single\" w:sz=\"4\"/></w:tblBorders></w:tblPr><w:tblGrid><w:gridCol w:w=\"4000\"/><w:gridCol w:w=\"4000\"/><w:gridCol w:w=\"4000\"/></w:tblGrid>"
				+ "<w:tr>" + cell + cell + cell + "</w:tr></w:tbl><w:p/>");
		WordDocumentController word = open(file);
		WordView view = (WordView) word.getView();
		Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		Rect run = new Rect();
		view.layout.drawRect(3, run, view.document, view.imageLoader);
		assertTrue(count(bitmap, 0xFFFFFF00, 0, 360) > run.height() * 20);

		int maxX = word.getMaxScrollX();
		TableLayout table = (TableLayout) view.layout.collectItems(new CharRange(7, 8)).get(0);
		assertEquals(table.width + view.getPaddingLeft() + view.getPaddingRight() - 360, maxX);
		word.scrollTo(maxX, 0, false);
		assertEquals(maxX, word.getScrollX());
	}

	/** A .docx whose body is a paragraph, a table of two rows (the second one cell over both columns) and a paragraph. */
	static void tableDocx(File file) throws Exception {
		String cell = "<w:tc><w:tcPr>%s</w:tcPr><w:p><w:r><w:t>%s</w:t></w:r></w:p></w:tc>";
		docx(file, "<w:p><w:r><w:t>Before</w:t></w:r></w:p><w:tbl><w:tblPr/>"
				+ "<w:tblGrid><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"2000\"/></w:tblGrid>"
				+ "<w:tr><w:trPr><w:trHeight w:val=\"600\"/></w:trPr>" + String.format(cell, "", "A1") + String.format(cell, "<w:vAlign w:val=\"center\"/>", "B1") + "</w:tr>"
				+ "<w:tr>" + String.format(cell, "<w:gridSpan w:val=\"2\"/>", "AB2") + "</w:tr></w:tbl><w:p><w:r><w:t>After</w:t></w:r></w:p>");
	}

	/** A .docx whose body is the given XML, with the given styles. */
	static void docx(File file, String body, String... styles) throws Exception {
		String w = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
		String[] parts = {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
				+ "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>",
				"_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" "
				+ "Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>",
				"word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" "
				+ "Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles\" Target=\"styles.xml\"/></Relationships>",
				"word/document.xml", "<w:document " + w + "><w:body>" + body + "</w:body></w:document>",
				"word/styles.xml", "<w:styles " + w + ">" + String.join("", styles) + "</w:styles>"};
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < parts.length; i += 2) {
				out.putNextEntry(new ZipEntry(parts[i]));
				out.write(parts[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** A .docx with no w:docDefaults keeps its layout through a zoom in and out, and a save adds none. */
	@Test
	public void aDocxWithoutDefaultsKeepsThemThroughAZoomAndASave() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "table.docx");
		tableDocx(file);
		WordDocumentController word = open(file);
		WordView view = (WordView) word.getView();
		Rect loaded = new Rect();
		Rect zoomed = new Rect();
		view.layout.drawRect(17, loaded, view.document, view.imageLoader);
		word.zoomIn();
		ready(word);
		word.zoomOut();
		ready(word);
		view.layout.drawRect(17, zoomed, view.document, view.imageLoader);
		assertEquals(loaded, zoomed);
		assertEquals(List.of("saved"), save(word));
		try (ZipFile zip = new ZipFile(file)) {
			String styles = new String(zip.getInputStream(zip.getEntry("word/styles.xml")).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(styles, styles.contains("<w:docDefaults><w:rPrDefault><w:rPr></w:rPr></w:rPrDefault><w:pPrDefault><w:pPr></w:pPr></w:pPrDefault>"));
		}
	}

	/** Paragraphs with no w:pStyle take the spacing of the default paragraph style, as those that name it do, also once saved and reopened. */
	@Test
	public void paragraphsWithoutAStyleTakeTheDefaultOne() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "normal.docx");
		String p = "<w:p><w:pPr>%s</w:pPr><w:r><w:t>%s</w:t></w:r></w:p>";
		docx(file, String.format(p, "", "A") + String.format(p, "<w:pStyle w:val=\"Normal\"/>", "B") + String.format(p, "", "C"),
				"<w:style w:type=\"paragraph\" w:default=\"1\" w:styleId=\"Normal\"><w:name w:val=\"Normal\"/><w:qFormat/><w:pPr><w:spacing w:after=\"400\"/></w:pPr></w:style>",
				"<w:style w:type=\"paragraph\" w:styleId=\"Heading1\"><w:name w:val=\"heading 1\"/><w:basedOn w:val=\"Normal\"/><w:qFormat/></w:style>");
		for (int pass = 0; pass < 2; pass++) {
			WordDocumentController word = open(file);
			WordView view = (WordView) word.getView();
			Rect a = new Rect(), b = new Rect(), c = new Rect();
			view.layout.drawRect(0, a, view.document, view.imageLoader);
			view.layout.drawRect(2, b, view.document, view.imageLoader);
			view.layout.drawRect(4, c, view.document, view.imageLoader);
			assertEquals(c.top - b.top, b.top - a.top);
			assertTrue(b.top - a.top > 40);
			if (pass == 0) {
				assertEquals(List.of("saved"), save(word));
				try (ZipFile zip = new ZipFile(file)) { // saved as the file's default, not as a user's style
					String styles = new String(zip.getInputStream(zip.getEntry("word/styles.xml")).readAllBytes(), StandardCharsets.UTF_8);
					assertTrue(styles, styles.contains("w:default=\"true\" w:styleId=\"Normal\""));
					for (String name : new String[] {"Normal", "heading 1"}) { // its qFormat kept, each element once
						String style = styles.split("<w:name w:val=\"" + name + "\"/>")[1].split("</w:style>")[0];
						assertEquals(style, 2, style.split("<w:qFormat ").length);
						assertFalse(style, style.matches("(?s).*(<w:\\w+ ).*\\1.*"));
					}
				}
			}
		}
	}

	@Test
	public void tableCellsAreLaidOutAndEditedOneAtATime() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "table.docx");
		tableDocx(file);
		WordDocumentController word = open(file);
		WordView view = (WordView) word.getView();
		assertEquals("Before\nA1\nB1\nAB2\nAfter", word.getPlainText(0, 22));

		// rows and cells end where the text model's table elements end; a cell spans grid columns
		TableModel table = ((TableLayout) view.layout.collectItems(new CharRange(7, 8)).get(0)).model;
		assertEquals(2, table.rows.size());
		List<Borders> first = table.rows.get(0).cells;
		Borders spanned = table.rows.get(1).cells.get(0);
		assertEquals("[7, 10) [10, 13) [13, 17)", range(first.get(0)) + " " + range(first.get(1)) + " " + range(spanned));
		assertEquals(1, first.get(1).getColumn());
		assertEquals(2, spanned.span);
		assertEquals(first.get(0).getWidth() + first.get(1).getWidth(), spanned.getWidth());
		assertTrue(table.rows.get(0).getHeight() >= UnitConverter.widthTwipsToPixels(600));
		assertTrue(first.get(1).box.computeTop() > first.get(0).box.computeTop()); // B1 is centred

		// a selection over two cells of a row widens to both; typing over it is refused
		word.setSelection(8, 12);
		assertEquals(7, word.getSelectionStart());
		assertEquals(13, word.getSelectionEnd());
		view.insertText("z");
		assertEquals("Before\nA1\nB1\n", word.getPlainText(0, 13));
		// inside one cell it replaces the text, and the table follows
		word.setSelection(7, 9);
		view.insertText("zz");
		ready(word);
		assertEquals("Before\nzz\nB1\n", word.getPlainText(0, 13));
		table = ((TableLayout) view.layout.collectItems(new CharRange(7, 8)).get(0)).model;
		assertEquals("[7, 10) [10, 13)", range(table.rows.get(0).cells.get(0)) + " " + range(table.rows.get(0).cells.get(1)));
	}

	/**
	 * A cell merged down over three rows is laid out once over their height, and the lines drawn
	 * are the cells' borders: the table's outer ones on its edges, its inside ones within, none
	 * inside the merge, none where a cell says nil.
	 */
	@Test
	public void verticalMergesSpanTheirRowsAndCellsDrawTheirBorders() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "merge.docx");
		String side = "<w:%s w:val=\"single\" w:sz=\"4\" w:color=\"%s\"/>";
		String cell = "<w:tc><w:tcPr>%s</w:tcPr><w:p><w:r><w:t>%s</w:t></w:r></w:p></w:tc>";
		String merged = "<w:tc><w:tcPr><w:vMerge/></w:tcPr><w:p/></w:tc>";
		docx(file, "<w:tbl><w:tblPr><w:tblBorders>" + String.format(side, "top", "FF0000") + String.format(side, "left", "FF0000")
				+ String.format(side, "bottom", "FF0000") + String.format(side, "right", "FF0000") + String.format(side, "insideH", "0000FF")
				+ String.format(side, "insideV", "00FF00") + "</w:tblBorders></w:tblPr><w:tblGrid><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"2000\"/></w:tblGrid>"
				+ "<w:tr><w:tc><w:tcPr><w:vMerge w:val=\"restart\"/></w:tcPr><w:p><w:r><w:t>M1</w:t></w:r></w:p><w:p><w:r><w:t>M2</w:t></w:r></w:p>"
				+ "<w:p><w:r><w:t>M3</w:t></w:r></w:p><w:p><w:r><w:t>M4</w:t></w:r></w:p></w:tc>" + String.format(cell, "", "A") + "</w:tr>"
				+ "<w:tr>" + merged + String.format(cell, "<w:tcBorders><w:bottom w:val=\"nil\"/></w:tcBorders>", "B") + "</w:tr>"
				+ "<w:tr>" + merged + String.format(cell, "", "C") + "</w:tr></w:tbl><w:p><w:r><w:t>After</w:t></w:r></w:p>");
		WordDocumentController word = open(file);
		WordView view = (WordView) word.getView();
		TableModel table = ((TableLayout) view.layout.collectItems(new CharRange(0, 1)).get(0)).model;
		Borders first = table.rows.get(0).cells.get(0);
		Borders second = table.rows.get(1).cells.get(0);
		Borders last = table.rows.get(2).cells.get(0);
		assertTrue(second.hidden && last.hidden && !second.merged && last.merged && !first.hidden);
		assertEquals(List.of(first, second, last), last.mergedCells);
		int rows = 0;
		for (Row row : table.rows) {
			rows += row.getHeight();
		}
		assertEquals(rows, first.getHeight());
		assertTrue(first.box.textFlow.getDepth() <= rows);
		// a touch on a merged cell reaches the merge's text
		int hit = table.layout.measureWidth(5, rows - 2, view.document, view.imageLoader);
		assertTrue(hit + " in " + range(first), hit >= first.getStart() && hit < first.getEnd());

		Borders.BorderSpec[] specs = first.borderSpecs;
		assertEquals(0xFFFF0000, specs[0].color);
		assertEquals(0xFF00FF00, specs[2].color);
		assertEquals(Borders.BorderSpec.EMPTY, table.rows.get(1).cells.get(1).borderSpecs[3]);
		Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// the inside vertical line (green) between the columns; no inside horizontal one (blue) across the merge
		int between = 0;
		while (between < 359 && count(bitmap, 0xFF00FF00, between, between + 1) == 0) {
			between++;
		}
		assertTrue(between > 20 && between < 359);
		assertEquals(0, count(bitmap, 0xFF0000FF, between - 20, between - 2));
		assertTrue(count(bitmap, 0xFF0000FF, between + 2, between + 20) > 0);
	}

	/** The dark pixels the view draws in the rectangle. */
	static int dark(WordView view, Rect rect) {
		Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-rect.left, -rect.top);
		view.draw(canvas);
		int n = 0;
		for (int x = 0; x < rect.width(); x++) {
			for (int y = 0; y < rect.height(); y++) {
				n += Color.red(bitmap.getPixel(x, y)) < 128 ? 1 : 0;
			}
		}
		return n;
	}

	static int count(Bitmap bitmap, int color, int from, int to) {
		int n = 0;
		for (int x = from; x < to; x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				n += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return n;
	}

	static String range(DocumentPart part) {
		return "[" + part.getStart() + ", " + part.getEnd() + ")";
	}

	/** A grid column without its width (w:w is optional) is a column of no width, and the table opens. */
	@Test
	public void aGridColumnWithoutItsWidthIsAColumnOfNoWidth() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "grid.docx");
		String cell = "<w:tc><w:p><w:r><w:t>%s</w:t></w:r></w:p></w:tc>";
		docx(file, "<w:tbl><w:tblPr/><w:tblGrid><w:gridCol/><w:gridCol w:w=\"2000\"/></w:tblGrid><w:tr>" + String.format(cell, "A")
				+ String.format(cell, "B") + "</w:tr></w:tbl><w:p/>");
		WordDocumentController word = open(file);
		WordView view = (WordView) word.getView();
		TableModel table = ((TableLayout) view.layout.collectItems(new CharRange(0, 1)).get(0)).model;
		assertEquals(List.of(0, 2000), table.grid.twips);
	}

	/** A section's own column widths are saved as well-formed w:col elements inside w:cols. */
	@Test
	public void sectionColumnsAreSavedAsWellFormedXml() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "columns.docx");
		docx(file, "<w:p><w:r><w:t>Columns</w:t></w:r></w:p><w:sectPr><w:cols w:num=\"2\" w:equalWidth=\"0\">"
				+ "<w:col w:w=\"3000\" w:space=\"720\"/><w:col w:w=\"5000\"/></w:cols></w:sectPr>");
		assertEquals(List.of("saved"), save(open(file)));
		try (ZipFile zip = new ZipFile(file)) {
			byte[] document = zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes();
			String xml = new String(document, StandardCharsets.UTF_8);
			assertTrue(xml, xml.contains("<w:col w:w=\"3000\" w:space=\"720\"/><w:col w:w=\"5000\"/></w:cols>"));
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(document));
		}
	}
}
