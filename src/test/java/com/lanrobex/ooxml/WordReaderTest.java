package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.example.OfficeSamples;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Word reader: a .docx opened as DocumentLoader runs it (DocxParser over the w:* handlers into
 * the transaction log), read back through the model's own lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class WordReaderTest {
	String outcome;

	DocumentRange load(File file, String password) throws Exception {
		DocumentLoader loader = new DocumentLoader(null, file, new DocumentSource(Files.createTempDirectory("work").toFile()),
				DocumentFormat.DOCX, password, null);
		loader.setListener(new DocumentLoader.DocumentLoadListener() {
			public void onComplete() {
				outcome = "loaded";
			}

			public void onError(String description, Throwable cause) {
				outcome = "error " + cause;
			}

			public void onPasswordRequired() {
				outcome = "password";
			}
		});
		loader.run();
		return loader.getDocument();
	}

	static File sample() throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), "sample.docx");
		OfficeSamples.docx(file);
		return file;
	}

	static String text(DocumentRange doc) {
		return doc.getText(0, doc.getEnd()).toString();
	}

	@Test
	public void opensTheTextOfADocx() throws Exception {
		DocumentRange doc = load(sample(), null);
		assertEquals("loaded", outcome);
		assertEquals("Title\nBold red and italic text.\nFirst item\nSecond item\nName\nValue\nAlpha\n1\n"
				+ "See the site and the note\ue004.\nPage 1 field\ue001\nKept old new text.\ue000\n\nSecond section.\n",
				text(doc));
	}

	@Test
	public void runParagraphTableAndSectionPropertiesReachTheModel() throws Exception {
		DocumentRange doc = load(sample(), null);
		String text = text(doc);
		TextModel2 model = doc.getStory();
		// direct run properties
		TextSpan bold = doc.getCharacterProperties(text.indexOf("Bold"));
		assertTrue(bold.isBold());
		assertEquals(0xFFFF0000, bold.getColor());
		assertEquals(28, bold.getFontSize());
		// a character style gives italic, the run's own underline stays
		TextSpan italic = doc.getCharacterProperties(text.indexOf("italic"));
		assertTrue(italic.isItalic());
		assertFalse(italic.isBold());
		assertEquals(Integer.valueOf(1), italic.getUnderlineType());
		// Heading1 (based on Normal) and the document defaults: bold, 16 pt, its colour, Calibri
		TextSpan title = doc.getCharacterProperties(0);
		assertTrue(title.isBold());
		assertEquals(32, title.getFontSize());
		assertEquals(0xFF2F5496, title.getColor());
		assertEquals("Calibri", doc.document.nameAt(title.getFontId()));
		assertEquals(22, doc.getCharacterProperties(text.indexOf("Second section")).getFontSize());

		// paragraph: centred, indents (px of twips), spacing (twips)
		int styled = text.indexOf("Bold");
		ParagraphFormat paragraph = doc.getParagraphProperties(styled);
		assertEquals(AlignmentEnums.Alignment.Center, paragraph.getAlignment());
		assertEquals(24, paragraph.getLeftIndent());
		assertEquals(16, paragraph.getRightIndent());
		assertEquals(12, paragraph.getFirstLineIndent());
		PropertySet props = model.getProperties(styled, PropertyType.paragraphProperties);
		assertEquals(120, props.getInt(203, -1));
		assertEquals(60, props.getInt(204, -1));
		// a numbered list: its level's indent and label
		int item = text.indexOf("Second item");
		ParagraphFormat listItem = doc.getParagraphProperties(item);
		assertTrue(listItem.isListItem());
		assertEquals(48, listItem.getLeftIndent());
		assertEquals(-24, listItem.getFirstLineIndent());
		assertEquals("2.", doc.formatListLabel(item, new int[] { 2 }));

		// table: one level deep, its width and borders, a cell's width and shading
		int cell = text.indexOf("Name");
		assertEquals(1, model.getCellStart(cell));
		assertEquals(0, model.getCellStart(text.indexOf("See")));
		// a cell's run is one character span, not one a character
		assertEquals(cell + 4, doc.getCharacterProperties(cell).endPosition);
		PropertySet table = model.getTableProperties(cell, 1, PropertyType.tableProperties);
		assertEquals("Width: TWIPS value 4000 CM: 7.055555555555555", table.getProperty(1000).toString());
		assertEquals("Border(1, 8, 0xff000000)", table.getProperty(1007).toString());
		assertEquals("Border(1, 4, 0xff808080)", table.getProperty(1012).toString());
		PropertySet cellProps = model.getTableProperties(cell, 1, PropertyType.cellProperties);
		assertEquals("Width: TWIPS value 2000 CM: 3.5277777777777777", cellProps.getProperty(503).toString());
		assertEquals("0xffd9e2f3", cellProps.getProperty(516).toString());

		// sections: the first ends at its section-break paragraph, the second is landscape
		PropertySet first = model.getProperties(0, PropertyType.sectionProperties);
		PropertySet second = model.getProperties(text.indexOf("Second section"), PropertyType.sectionProperties);
		assertEquals(text.indexOf("Second section"), model.getRunLength(0, PropertyType.sectionProperties));
		assertEquals(15840, first.getInt(302, -1));
		assertEquals(12240, first.getInt(303, -1));
		assertEquals(1440, first.getInt(304, -1));
		assertEquals(1, second.getInt(301, -1));
		assertEquals(12240, second.getInt(302, -1));
		assertEquals(720, second.getInt(304, -1));
	}

	@Test
	public void fieldsBookmarksNotesCommentsHeadersPicturesAndChangesReachTheModel() throws Exception {
		DocumentRange doc = load(sample(), null);
		String text = text(doc);
		TextModel2 model = doc.getStory();
		TransactionLog log = doc.document;
		// the hyperlink and both kinds of field, with their instructions over their results
		assertEquals("HYPERLINK \"http://example.com/\"", doc.text.fieldsAt(text.indexOf("site")).next().getString(700, null));
		assertEquals("PAGE", doc.text.fieldsAt(text.indexOf("1 field")).next().getString(700, null));
		assertEquals("DATE", doc.text.fieldsAt(text.indexOf("field")).next().getString(700, null));
		// the bookmark, by its name, over its text
		RangeList.Range<Bookmark> target = doc.text.findBookmark("target");
		assertEquals("the note", text.substring(target.start, target.end));
		// the comment's range and text, the footnote's reference and text, the header's text
		assertTrue(model.hasBlockPropsAt(text.indexOf("note")));
		assertEquals("\ue00aA comment.\n", story(log.getIndexStore()));
		int reference = text.indexOf('\ue004');
		assertEquals(1, model.getProperties(reference, PropertyType.spanProperties).getInt(125, -1));
		assertTrue(story(log.getBlobStore()).endsWith(" A footnote.\n"));
		assertEquals("Header text\n", story(log.getFormatStore()));
		// the inline picture is a drawing of the model, its image one of the package's
		int picture = text.indexOf('\ue001');
		assertEquals(0, model.getProperties(picture, PropertyType.spanProperties).getInt(139, -1));
		assertEquals(1, log.getAuxCount());
		assertEquals(1, log.getEntryCount());
		// the tracked deletion and insertion, with their author
		int old = text.indexOf("old new");
		PropertySet deleted = model.getProperties(old, PropertyType.spanProperties);
		PropertySet inserted = model.getProperties(text.indexOf("new"), PropertyType.spanProperties);
		assertTrue(deleted.getBoolean(131, false));
		assertEquals("Ann", deleted.getString(1810, null));
		assertTrue(inserted.getBoolean(132, false));
		assertEquals("Ann", inserted.getString(1811, null));
		assertTrue(doc.getCharacterProperties(old).isDeleted());
	}

	static String story(CommentList story) {
		TextModel2 text = (TextModel2) story;
		return text.getText(0, text.getLength()).toString();
	}

	@Test
	public void aBarePackageAnEncryptedOneAndABrokenPart() throws Exception {
		// only the document part (with its empty relationships part): no styles, numbering or theme
		File dir = Files.createTempDirectory("docx").toFile();
		File bare = new File(dir, "bare.docx");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(bare.toPath()))) {
			put(zip, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'>"
					+ "<Override PartName='/word/document.xml' ContentType='application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml'/></Types>");
			put(zip, "_rels/.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
					+ "<Relationship Id='rId1' Type='http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument' Target='word/document.xml'/></Relationships>");
			put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'/>");
			put(zip, "word/document.xml", "<w:document xmlns:w='" + WordFixture.W + "'><w:body><w:p><w:r><w:t>Only text</w:t></w:r></w:p></w:body></w:document>");
		}
		DocumentRange doc = load(bare, null);
		assertEquals("loaded", outcome);
		assertEquals("Only text\n", text(doc));

		// a password-protected package asks for its password, again for a wrong one
		File encrypted = new File(dir, "encrypted.docx");
		OfficeSamples.encryptedDocx(encrypted);
		load(encrypted, null);
		assertEquals("password", outcome);
		load(encrypted, "wrong");
		assertEquals("password", outcome);

		// a document part that is not well-formed is an error
		File broken = new File(dir, "broken.docx");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(broken.toPath()))) {
			put(zip, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'/>");
			put(zip, "_rels/.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
					+ "<Relationship Id='rId1' Type='http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument' Target='word/document.xml'/></Relationships>");
			put(zip, "word/document.xml", "<w:document xmlns:w='" + WordFixture.W + "'><w:body><w:p>");
		}
		load(broken, null);
		assertTrue(outcome, outcome.startsWith("error"));
	}

	static void put(ZipOutputStream zip, String name, String xml) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(xml.getBytes("UTF-8"));
		zip.closeEntry();
	}

	/** A hyperlink whose relationship id does not start with "rId", as some writers number them: its target is found. */
	@Test
	public void aLinkWhoseRelationshipIdIsNoRIdFindsItsTarget() throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), "link.docx");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file.toPath()))) {
			put(zip, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'>"
					+ "<Override PartName='/word/document.xml' ContentType='application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml'/></Types>");
			put(zip, "_rels/.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
					+ "<Relationship Id='rId1' Type='" + WordFixture.REL + "officeDocument' Target='word/document.xml'/></Relationships>");
			put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
					+ "<Relationship Id='R5b1a' Type='" + WordFixture.REL + "hyperlink' Target='http://example.com/' TargetMode='External'/></Relationships>");
			put(zip, "word/document.xml", "<w:document" + WordFixture.NS + ">"
					+ "<w:body><w:p><w:r><w:t xml:space='preserve'>See the </w:t></w:r><w:hyperlink r:id='R5b1a'><w:r><w:t>site</w:t></w:r></w:hyperlink></w:p></w:body></w:document>");
		}
		DocumentRange doc = load(file, null);
		assertEquals("loaded", outcome);
		assertEquals("HYPERLINK \"http://example.com/\"", doc.text.fieldsAt(text(doc).indexOf("site")).next().getString(700, null));
	}

	/** A run's tracked formatting change gives the run its author and date, each under its own key. */
	@Test
	public void aFormattingChangeGivesItsAuthorAndDate() throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), "change.docx");
		WordJobsTest.docx(file, "<w:p><w:r><w:rPr><w:b/><w:rPrChange w:id=\"1\" w:author=\"Ann\" w:date=\"2024-01-02T00:00:00Z\"><w:rPr/>"
				+ "</w:rPrChange></w:rPr><w:t>Bold</w:t></w:r></w:p>");
		DocumentRange doc = load(file, null);
		assertEquals("loaded", outcome);
		PropertySet run = doc.getStory().getProperties(0, PropertyType.spanProperties);
		assertEquals("Ann", ((StringProperty) run.getProperty(197)).getValue());
		assertEquals("2024-01-02T00:00:00Z", ((StringProperty) run.getProperty(198)).getValue());
	}

	/** Footnote settings that name only their restart keep the footnote defaults: numbers at the page bottom, decimal. */
	@Test
	public void footnoteSettingsKeepTheFootnoteDefaults() throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), "notes.docx");
		WordJobsTest.docx(file, "<w:p><w:r><w:t>Notes</w:t></w:r></w:p><w:sectPr><w:footnotePr><w:numRestart w:val=\"eachPage\"/></w:footnotePr>"
				+ "<w:pgSz w:w=\"12240\" w:h=\"15840\"/></w:sectPr>");
		DocumentRange doc = load(file, null);
		assertEquals("loaded", outcome);
		PropertySet section = doc.getStory().getProperties(0, PropertyType.sectionProperties);
		assertEquals("NoteProps(0, 0, 1, 2)", section.getProperty(315).toString());
	}

	/** A run-level content control in a text box (read by the tree reader) keeps its text in the box's story. */
	@Test
	public void aContentControlInATextBoxKeepsItsText() throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), "sdt.docx");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file.toPath()))) {
			put(zip, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'>"
					+ "<Override PartName='/word/document.xml' ContentType='application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml'/></Types>");
			put(zip, "_rels/.rels", "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>"
					+ "<Relationship Id='rId1' Type='" + WordFixture.REL + "officeDocument' Target='word/document.xml'/></Relationships>");
			put(zip, "word/document.xml", "<w:document" + VmlTest.NS + "><w:body><w:p><w:r><w:pict><v:rect id='t1' style='width:200pt;height:40pt'>"
					+ "<v:textbox><w:txbxContent><w:p><w:r><w:t xml:space='preserve'>Box </w:t></w:r><w:sdt><w:sdtContent><w:r><w:t>field</w:t></w:r></w:sdtContent></w:sdt></w:p>"
					+ "</w:txbxContent></v:textbox></v:rect></w:pict></w:r></w:p></w:body></w:document>");
		}
		RunAttributeList story = load(file, null).getSection(0).getHyperlink().getBodyProperties();
		assertEquals("loaded", outcome);
		assertEquals("Box field\n", story.getText(0, story.getLength()).toString());
	}
}
