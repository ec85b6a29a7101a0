package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A .docx made for the Word reader's tests (its XML parts written into a zip): styled runs, a
 * numbered list, a table with borders and shading, two sections (the last with footnote and
 * endnote properties), a header, a footnote, a comment, a hyperlink, a bookmark, a field, an inline
 * picture and a tracked insertion and deletion.
 */
public final class WordFixture {
	public static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	static final String PIC = "http://schemas.openxmlformats.org/drawingml/2006/picture";
	static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
	static final String NS = " xmlns:w='" + W + "' xmlns:r='" + R + "' xmlns:a='" + A + "' xmlns:wp='" + WP + "' xmlns:pic='" + PIC + "'";
	/** A 4 x 4 red PNG. */
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==");

	static String styles() {
		return "<w:styles" + NS + "><w:docDefaults><w:rPrDefault><w:rPr><w:rFonts w:ascii='Calibri' w:hAnsi='Calibri'/><w:sz w:val='22'/></w:rPr></w:rPrDefault>"
				+ "<w:pPrDefault><w:pPr><w:spacing w:after='160' w:line='259' w:lineRule='auto'/></w:pPr></w:pPrDefault></w:docDefaults>"
				+ "<w:style w:type='paragraph' w:default='1' w:styleId='Normal'><w:name w:val='Normal'/><w:qFormat/></w:style>"
				+ "<w:style w:type='paragraph' w:styleId='Heading1'><w:name w:val='heading 1'/><w:basedOn w:val='Normal'/><w:next w:val='Normal'/>"
				+ "<w:pPr><w:keepNext/><w:spacing w:before='240'/><w:outlineLvl w:val='0'/></w:pPr><w:rPr><w:b/><w:color w:val='2F5496'/><w:sz w:val='32'/></w:rPr></w:style>"
				+ "<w:style w:type='character' w:styleId='Emphasis'><w:name w:val='Emphasis'/><w:rPr><w:i/></w:rPr></w:style>"
				+ "<w:style w:type='table' w:styleId='TableGrid'><w:name w:val='Table Grid'/></w:style>"
				+ "</w:styles>";
	}

	static String numbering() {
		return "<w:numbering" + NS + "><w:abstractNum w:abstractNumId='0'><w:multiLevelType w:val='hybridMultilevel'/>"
				+ "<w:lvl w:ilvl='0'><w:start w:val='1'/><w:numFmt w:val='decimal'/><w:lvlText w:val='%1.'/><w:lvlJc w:val='left'/>"
				+ "<w:pPr><w:ind w:left='720' w:hanging='360'/></w:pPr></w:lvl></w:abstractNum>"
				+ "<w:num w:numId='1'><w:abstractNumId w:val='0'/></w:num></w:numbering>";
	}

	static String document() {
		return "<w:document" + NS + "><w:body>"
				+ "<w:p><w:pPr><w:pStyle w:val='Heading1'/></w:pPr><w:r><w:t>Title</w:t></w:r></w:p>"
				+ "<w:p><w:pPr><w:spacing w:before='120' w:after='60'/><w:ind w:left='360' w:right='240' w:firstLine='180'/><w:jc w:val='center'/></w:pPr>"
				+ "<w:r><w:rPr><w:b/><w:color w:val='FF0000'/><w:sz w:val='28'/></w:rPr><w:t>Bold red</w:t></w:r>"
				+ "<w:r><w:t xml:space='preserve'> and </w:t></w:r><w:r><w:rPr><w:rStyle w:val='Emphasis'/><w:u w:val='single'/></w:rPr><w:t>italic</w:t></w:r>"
				+ "<w:r><w:t xml:space='preserve'> text.</w:t></w:r></w:p>"
				+ "<w:p><w:pPr><w:numPr><w:ilvl w:val='0'/><w:numId w:val='1'/></w:numPr></w:pPr><w:r><w:t>First item</w:t></w:r></w:p>"
				+ "<w:p><w:pPr><w:numPr><w:ilvl w:val='0'/><w:numId w:val='1'/></w:numPr></w:pPr><w:r><w:t>Second item</w:t></w:r></w:p>"
				+ "<w:tbl><w:tblPr><w:tblStyle w:val='TableGrid'/><w:tblW w:w='4000' w:type='dxa'/><w:tblBorders>"
				+ "<w:top w:val='single' w:sz='8' w:color='000000'/><w:left w:val='single' w:sz='8' w:color='000000'/><w:bottom w:val='single' w:sz='8' w:color='000000'/>"
				+ "<w:right w:val='single' w:sz='8' w:color='000000'/><w:insideH w:val='single' w:sz='4' w:color='808080'/><w:insideV w:val='single' w:sz='4' w:color='808080'/>"
				+ "</w:tblBorders></w:tblPr><w:tblGrid><w:gridCol w:w='2000'/><w:gridCol w:w='2000'/></w:tblGrid>"
				+ "<w:tr><w:tc><w:tcPr><w:tcW w:w='2000' w:type='dxa'/><w:shd w:val='clear' w:color='auto' w:fill='D9E2F3'/></w:tcPr><w:p><w:r><w:t>Name</w:t></w:r></w:p></w:tc>"
				+ "<w:tc><w:tcPr><w:tcW w:w='2000' w:type='dxa'/><w:shd w:val='clear' w:color='auto' w:fill='D9E2F3'/></w:tcPr><w:p><w:r><w:t>Value</w:t></w:r></w:p></w:tc></w:tr>"
				+ "<w:tr><w:tc><w:p><w:r><w:t>Alpha</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>1</w:t></w:r></w:p></w:tc></w:tr></w:tbl>"
				+ "<w:p><w:r><w:t xml:space='preserve'>See the </w:t></w:r><w:hyperlink r:id='rIdLink'><w:r><w:t>site</w:t></w:r></w:hyperlink>"
				+ "<w:r><w:t xml:space='preserve'> and </w:t></w:r><w:bookmarkStart w:id='0' w:name='target'/><w:commentRangeStart w:id='1'/><w:r><w:t>the note</w:t></w:r>"
				+ "<w:commentRangeEnd w:id='1'/><w:bookmarkEnd w:id='0'/><w:r><w:commentReference w:id='1'/></w:r><w:r><w:footnoteReference w:id='2'/></w:r>"
				+ "<w:r><w:t>.</w:t></w:r></w:p>"
				+ "<w:p><w:r><w:t xml:space='preserve'>Page </w:t></w:r><w:fldSimple w:instr=' PAGE '><w:r><w:t>1</w:t></w:r></w:fldSimple>"
				+ "<w:r><w:t xml:space='preserve'> </w:t></w:r><w:r><w:fldChar w:fldCharType='begin'/></w:r><w:r><w:instrText xml:space='preserve'> DATE </w:instrText></w:r>"
				+ "<w:r><w:fldChar w:fldCharType='separate'/></w:r><w:r><w:t>field</w:t></w:r><w:r><w:fldChar w:fldCharType='end'/></w:r>"
				+ "<w:r><w:drawing><wp:inline><wp:extent cx='381000' cy='381000'/><wp:docPr id='1' name='Picture 1'/><a:graphic><a:graphicData uri='" + PIC + "'>"
				+ "<pic:pic><pic:nvPicPr><pic:cNvPr id='1' name='red.png'/><pic:cNvPicPr/></pic:nvPicPr><pic:blipFill><a:blip r:embed='rIdImage'/><a:stretch><a:fillRect/></a:stretch></pic:blipFill>"
				+ "<pic:spPr><a:xfrm><a:off x='0' y='0'/><a:ext cx='381000' cy='381000'/></a:xfrm><a:prstGeom prst='rect'><a:avLst/></a:prstGeom></pic:spPr></pic:pic>"
				+ "</a:graphicData></a:graphic></wp:inline></w:drawing></w:r></w:p>"
				+ "<w:p><w:r><w:t xml:space='preserve'>Kept </w:t></w:r><w:del w:id='3' w:author='Ann' w:date='2024-01-02T00:00:00Z'><w:r><w:delText xml:space='preserve'>old </w:delText></w:r></w:del>"
				+ "<w:ins w:id='4' w:author='Ann' w:date='2024-01-02T00:00:00Z'><w:r><w:t xml:space='preserve'>new </w:t></w:r></w:ins><w:r><w:t>text.</w:t></w:r>"
				+ "<w:r><w:br w:type='page'/></w:r></w:p>"
				+ "<w:p><w:pPr><w:sectPr><w:headerReference w:type='default' r:id='rIdHeader'/><w:pgSz w:w='12240' w:h='15840'/>"
				+ "<w:pgMar w:top='1440' w:right='1440' w:bottom='1440' w:left='1440' w:header='720' w:footer='720' w:gutter='0'/></w:sectPr></w:pPr></w:p>"
				+ "<w:p><w:r><w:t>Second section.</w:t></w:r></w:p>"
				+ "<w:sectPr><w:footnotePr><w:numFmt w:val='lowerRoman'/></w:footnotePr><w:endnotePr><w:numFmt w:val='upperLetter'/></w:endnotePr>"
				+ "<w:pgSz w:w='15840' w:h='12240' w:orient='landscape'/><w:pgMar w:top='720' w:right='720' w:bottom='720' w:left='720' w:header='360' w:footer='360' w:gutter='0'/></w:sectPr>"
				+ "</w:body></w:document>";
	}

	static String header() {
		return "<w:hdr" + NS + "><w:p><w:r><w:t>Header text</w:t></w:r></w:p></w:hdr>";
	}

	static String footnotes() {
		return "<w:footnotes" + NS + "><w:footnote w:type='separator' w:id='-1'><w:p><w:r><w:separator/></w:r></w:p></w:footnote>"
				+ "<w:footnote w:id='2'><w:p><w:r><w:footnoteRef/></w:r><w:r><w:t xml:space='preserve'> A footnote.</w:t></w:r></w:p></w:footnote></w:footnotes>";
	}

	static String comments() {
		return "<w:comments" + NS + "><w:comment w:id='1' w:author='Bob' w:date='2024-01-03T00:00:00Z' w:initials='B'>"
				+ "<w:p><w:r><w:annotationRef/></w:r><w:r><w:t>A comment.</w:t></w:r></w:p></w:comment></w:comments>";
	}

	static String theme() {
		return "<a:theme xmlns:a='" + A + "' name='Office'><a:themeElements><a:clrScheme name='Office'>"
				+ "<a:dk1><a:sysClr val='windowText' lastClr='000000'/></a:dk1><a:lt1><a:sysClr val='window' lastClr='FFFFFF'/></a:lt1>"
				+ "<a:dk2><a:srgbClr val='44546A'/></a:dk2><a:lt2><a:srgbClr val='E7E6E6'/></a:lt2><a:accent1><a:srgbClr val='4472C4'/></a:accent1>"
				+ "<a:accent2><a:srgbClr val='ED7D31'/></a:accent2><a:accent3><a:srgbClr val='A5A5A5'/></a:accent3><a:accent4><a:srgbClr val='FFC000'/></a:accent4>"
				+ "<a:accent5><a:srgbClr val='5B9BD5'/></a:accent5><a:accent6><a:srgbClr val='70AD47'/></a:accent6><a:hlink><a:srgbClr val='0563C1'/></a:hlink>"
				+ "<a:folHlink><a:srgbClr val='954F72'/></a:folHlink></a:clrScheme><a:fontScheme name='Office'><a:majorFont><a:latin typeface='Calibri Light'/><a:ea typeface=''/><a:cs typeface=''/></a:majorFont>"
				+ "<a:minorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:minorFont></a:fontScheme></a:themeElements></a:theme>";
	}

	/** Writes the document's parts into a .docx at file. */
	public static File write(File file) throws IOException {
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(file))) {
			put(z, "[Content_Types].xml", "<Types xmlns='http://schemas.openxmlformats.org/package/2006/content-types'>"
					+ "<Default Extension='rels' ContentType='application/vnd.openxmlformats-package.relationships+xml'/><Default Extension='xml' ContentType='application/xml'/>"
					+ "<Default Extension='png' ContentType='image/png'/>"
					+ "<Override PartName='/word/document.xml' ContentType='application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml'/></Types>");
			put(z, "_rels/.rels", rels("<Relationship Id='rId1' Type='" + REL + "officeDocument' Target='word/document.xml'/>"));
			put(z, "word/_rels/document.xml.rels", rels("<Relationship Id='rId1' Type='" + REL + "styles' Target='styles.xml'/>"
					+ "<Relationship Id='rId2' Type='" + REL + "numbering' Target='numbering.xml'/><Relationship Id='rId3' Type='" + REL + "theme' Target='theme/theme1.xml'/>"
					+ "<Relationship Id='rId4' Type='" + REL + "footnotes' Target='footnotes.xml'/><Relationship Id='rId5' Type='" + REL + "comments' Target='comments.xml'/>"
					+ "<Relationship Id='rIdHeader' Type='" + REL + "header' Target='header1.xml'/><Relationship Id='rIdImage' Type='" + REL + "image' Target='media/red.png'/>"
					+ "<Relationship Id='rIdLink' Type='" + REL + "hyperlink' Target='http://example.com/' TargetMode='External'/>"));
			put(z, "word/document.xml", document());
			put(z, "word/styles.xml", styles());
			put(z, "word/numbering.xml", numbering());
			put(z, "word/theme/theme1.xml", theme());
			put(z, "word/footnotes.xml", footnotes());
			put(z, "word/comments.xml", comments());
			put(z, "word/header1.xml", header());
			z.putNextEntry(new ZipEntry("word/media/red.png"));
			z.write(PNG);
			z.closeEntry();
		}
		return file;
	}

	private static String rels(String body) {
		return "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>" + body + "</Relationships>";
	}

	private static void put(ZipOutputStream z, String name, String xml) throws IOException {
		z.putNextEntry(new ZipEntry(name));
		z.write(xml.getBytes("UTF-8"));
		z.closeEntry();
	}
}
