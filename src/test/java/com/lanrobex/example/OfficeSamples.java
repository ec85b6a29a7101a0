package com.lanrobex.example;

import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextBox;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

import com.lanrobex.ooxml.DocFixture;
import com.lanrobex.ooxml.WordFixture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Small documents of the seven types the office library opens, made for trying its example and for
 * the tests: the OOXML ones as zip packages of their XML parts, .xls and .ppt with Apache POI, .doc
 * as a Word 97 compound file written field by field (MS-DOC). main(dir) writes them all to dir,
 * with sample-pictures.doc (a WMF and an EMF picture in its text), sample-encrypted.docx and
 * sample-encrypted.doc (password "secret").
 */
public final class OfficeSamples {
	public static final String[] PARAGRAPHS = {"The office library opens this document.", "A second paragraph."};

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "office-samples");
		dir.mkdirs();
		txt(new File(dir, "sample.txt"), 60);
		docx(new File(dir, "sample.docx"));
		vmlDocx(new File(dir, "sample-vml.docx"));
		doc(new File(dir, "sample.doc"));
		DocFixture.writePictures(new File(dir, "sample-pictures.doc"));
		xlsx(new File(dir, "sample.xlsx"));
		xls(new File(dir, "sample.xls"));
		pptx(new File(dir, "sample.pptx"));
		ppt(new File(dir, "sample.ppt"));
		encryptedDocx(new File(dir, "sample-encrypted.docx"));
		encryptedDoc(new File(dir, "sample-encrypted.doc"));
		System.out.println("samples written to " + dir.getAbsolutePath());
	}

	/** Numbered paragraphs, enough of them to fill several pages. */
	public static void txt(File file, int paragraphs) throws IOException {
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= paragraphs; i++) {
			text.append("Paragraph ").append(i).append(": plain text that the Word view lays out in lines and pages.\r\n");
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A .docx with a Standard-encrypted package (AES-128, password "secret"), written by Apache POI. */
	public static void encryptedDocx(File file) throws IOException {
		try (InputStream in = OfficeSamples.class.getResourceAsStream("/com/lanrobex/ooxml/standard-encrypted.docx")) {
			Files.write(file.toPath(), in.readAllBytes());
		}
	}

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	private static final String PKG_REL = "http://schemas.openxmlformats.org/package/2006/relationships";
	private static final String CT = "application/vnd.openxmlformats-";

	private static void zip(File file, String... namesAndXml) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < namesAndXml.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndXml[i]));
				out.write((XML + namesAndXml[i + 1]).getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	private static String types(String... partsAndTypes) {
		StringBuilder s = new StringBuilder("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/>");
		for (int i = 0; i < partsAndTypes.length; i += 2) {
			s.append("<Override PartName=\"").append(partsAndTypes[i]).append("\" ContentType=\"").append(CT)
					.append(partsAndTypes[i + 1]).append("\"/>");
		}
		return s.append("</Types>").toString();
	}

	private static String rels(String... idsTypesTargets) {
		StringBuilder s = new StringBuilder("<Relationships xmlns=\"" + PKG_REL + "\">");
		for (int i = 0; i < idsTypesTargets.length; i += 3) {
			s.append("<Relationship Id=\"").append(idsTypesTargets[i]).append("\" Type=\"").append(REL).append('/')
					.append(idsTypesTargets[i + 1]).append("\" Target=\"").append(idsTypesTargets[i + 2]).append("\"/>");
		}
		return s.append("</Relationships>").toString();
	}

	/**
	 * A .docx with styled runs, a numbered list, a table with borders and shading, two sections, a
	 * header, a footnote, a comment, a hyperlink, a bookmark, fields, an inline picture and a tracked
	 * change (the Word reader's test document).
	 */
	public static void docx(File file) throws IOException {
		WordFixture.write(file);
	}

	/** A .docx whose text holds VML drawings, as older Word versions write them: a rectangle with a shadow and a dashed outline, a group holding a line and an oval, a text box placed by its margins; and an equation. */
	public static void vmlDocx(File file) throws IOException {
		String w = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String pict = "<w:r><w:pict>";
		zip(file,
				"[Content_Types].xml", types("/word/document.xml", "officedocument.wordprocessingml.document.main+xml"),
				"_rels/.rels", rels("rId1", "officeDocument", "word/document.xml"),
				"word/_rels/document.xml.rels", rels(),
				"word/document.xml", "<w:document xmlns:w=\"" + w + "\" xmlns:v=\"urn:schemas-microsoft-com:vml\""
						+ " xmlns:o=\"urn:schemas-microsoft-com:office:office\" xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\""
						+ " xmlns:r=\"" + REL + "\"><w:body>"
						+ "<w:p><w:r><w:t>VML drawings:</w:t></w:r></w:p>"
						+ "<w:p>" + pict + "<v:rect id=\"r1\" style=\"width:80pt;height:40pt\" fillcolor=\"#4F81BD\" strokecolor=\"#C0504D\""
						+ " strokeweight=\"3pt\"><v:stroke dashstyle=\"dash\"/><v:shadow on=\"t\" offset=\"3pt,3pt\"/></v:rect></w:pict></w:r>"
						+ pict + "<v:group style=\"width:60pt;height:40pt\" coordorigin=\"0,0\" coordsize=\"60,40\">"
						+ "<v:line style=\"position:absolute\" from=\"0,0\" to=\"60,40\" strokeweight=\"2pt\"/>"
						+ "<v:oval style=\"position:absolute;width:24;height:24\" fillcolor=\"#9BBB59\"/></v:group></w:pict></w:r></w:p>"
						+ "<w:p>" + pict + "<v:rect id=\"t1\" style=\"position:absolute;margin-left:86pt;margin-top:6pt;width:64pt;height:36pt;z-index:1\" fillcolor=\"#FFFFCC\"><v:textbox><w:txbxContent>"
						+ "<w:p><w:r><w:t>Text in a box</w:t></w:r></w:p></w:txbxContent></v:textbox></v:rect></w:pict></w:r></w:p>"
						+ "<w:p><m:oMath><m:rad><m:radPr><m:degHide m:val=\"1\"/></m:radPr><m:deg/><m:e><m:f><m:num><m:r><m:t>a</m:t></m:r></m:num>"
						+ "<m:den><m:r><m:t>b</m:t></m:r></m:den></m:f></m:e></m:rad><m:nary><m:naryPr><m:chr m:val=\"\u2211\"/></m:naryPr>"
						+ "<m:sub><m:r><m:t>i=1</m:t></m:r></m:sub><m:sup><m:r><m:t>n</m:t></m:r></m:sup><m:e><m:r><m:t>x</m:t></m:r></m:e></m:nary></m:oMath></w:p>"
						+ "<w:sectPr><w:pgSz w:w=\"12240\" w:h=\"15840\"/>"
						+ "<w:pgMar w:top=\"1440\" w:right=\"1440\" w:bottom=\"1440\" w:left=\"1440\" w:header=\"720\" w:footer=\"720\" w:gutter=\"0\"/>"
						+ "</w:sectPr></w:body></w:document>");
	}

	/** Two sheets: Fruit with a merged title, counts, prices as #,##0.00, a date, and a column chart of the counts; Numbers with a formula. */
	public static void xlsx(File file) throws IOException {
		String main = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
		String c = "http://schemas.openxmlformats.org/drawingml/2006/chart";
		String sml = "officedocument.spreadsheetml.";
		zip(file,
				"[Content_Types].xml", types("/xl/workbook.xml", sml + "sheet.main+xml",
						"/xl/worksheets/sheet1.xml", sml + "worksheet+xml", "/xl/worksheets/sheet2.xml", sml + "worksheet+xml",
						"/xl/sharedStrings.xml", sml + "sharedStrings+xml", "/xl/styles.xml", sml + "styles+xml",
						"/xl/theme/theme1.xml", "officedocument.theme+xml", "/xl/drawings/drawing1.xml", "officedocument.drawing+xml",
						"/xl/charts/chart1.xml", "officedocument.drawingml.chart+xml"),
				"_rels/.rels", rels("rId1", "officeDocument", "xl/workbook.xml"),
				"xl/workbook.xml", "<workbook xmlns=\"" + main + "\" xmlns:r=\"" + REL + "\"><sheets>"
						+ "<sheet name=\"Fruit\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Numbers\" sheetId=\"2\" r:id=\"rId2\"/>"
						+ "</sheets></workbook>",
				"xl/_rels/workbook.xml.rels", rels("rId1", "worksheet", "worksheets/sheet1.xml",
						"rId2", "worksheet", "worksheets/sheet2.xml", "rId3", "sharedStrings", "sharedStrings.xml",
						"rId4", "styles", "styles.xml", "rId5", "theme", "theme/theme1.xml"),
				"xl/sharedStrings.xml", "<sst xmlns=\"" + main + "\" count=\"6\" uniqueCount=\"6\">"
						+ "<si><t>Fruit</t></si><si><t>Count</t></si><si><t>Apple</t></si><si><t>Pear</t></si>"
						+ "<si><t>Price</t></si><si><t>Fruit stock</t></si></sst>",
				"xl/theme/theme1.xml", "<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"Office\">"
						+ "<a:themeElements><a:clrScheme name=\"Office\"><a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1>"
						+ "<a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1><a:dk2><a:srgbClr val=\"1F497D\"/></a:dk2>"
						+ "<a:lt2><a:srgbClr val=\"EEECE1\"/></a:lt2><a:accent1><a:srgbClr val=\"4F81BD\"/></a:accent1></a:clrScheme>"
						+ "</a:themeElements></a:theme>",
				"xl/styles.xml", "<styleSheet xmlns=\"" + main + "\"><numFmts count=\"1\"><numFmt numFmtId=\"164\" formatCode=\"yyyy-mm-dd\"/></numFmts>"
						+ "<fonts count=\"2\"><font><sz val=\"11\"/><name val=\"Calibri\"/></font><font><b/><sz val=\"11\"/><name val=\"Calibri\"/></font></fonts>"
						+ "<fills count=\"3\"><fill><patternFill patternType=\"none\"/></fill><fill><patternFill patternType=\"gray125\"/></fill>"
						+ "<fill><patternFill patternType=\"solid\"><fgColor rgb=\"FFFFFF99\"/></patternFill></fill></fills>"
						+ "<borders count=\"1\"><border><left/><right/><top/><bottom/><diagonal/></border></borders>"
						+ "<cellStyleXfs count=\"1\"><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\"/></cellStyleXfs>"
						+ "<cellXfs count=\"4\"><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\"/>"
						+ "<xf numFmtId=\"4\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\" applyNumberFormat=\"1\"/>"
						+ "<xf numFmtId=\"164\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\" applyNumberFormat=\"1\"/>"
						+ "<xf numFmtId=\"0\" fontId=\"1\" fillId=\"2\" borderId=\"0\" xfId=\"0\"><alignment horizontal=\"center\"/></xf>"
						+ "</cellXfs></styleSheet>",
				"xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + main + "\" xmlns:r=\"" + REL + "\"><sheetData>"
						+ "<row r=\"1\"><c r=\"A1\" s=\"3\" t=\"s\"><v>5</v></c></row>"
						+ "<row r=\"2\"><c r=\"A2\" t=\"s\"><v>0</v></c><c r=\"B2\" t=\"s\"><v>1</v></c><c r=\"C2\" t=\"s\"><v>4</v></c>"
						+ "<c r=\"D2\" s=\"2\"><v>45306</v></c></row>"
						+ "<row r=\"3\"><c r=\"A3\" t=\"s\"><v>2</v></c><c r=\"B3\"><v>3</v></c><c r=\"C3\" s=\"1\"><v>1234.5</v></c></row>"
						+ "<row r=\"4\"><c r=\"A4\" t=\"s\"><v>3</v></c><c r=\"B4\"><v>5</v></c><c r=\"C4\" s=\"1\"><v>0.75</v></c></row>"
						+ "</sheetData><mergeCells count=\"1\"><mergeCell ref=\"A1:D1\"/></mergeCells><drawing r:id=\"rId1\"/></worksheet>",
				"xl/worksheets/_rels/sheet1.xml.rels", rels("rId1", "drawing", "../drawings/drawing1.xml"),
				"xl/drawings/drawing1.xml", "<xdr:wsDr xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
						+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"" + REL + "\" xmlns:c=\"" + c + "\">"
						+ "<xdr:twoCellAnchor><xdr:from><xdr:col>0</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>5</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:from>"
						+ "<xdr:to><xdr:col>5</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>20</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:to>"
						+ "<xdr:graphicFrame><a:graphic><a:graphicData uri=\"" + c + "\"><c:chart r:id=\"rId1\"/></a:graphicData></a:graphic>"
						+ "</xdr:graphicFrame><xdr:clientData/></xdr:twoCellAnchor></xdr:wsDr>",
				"xl/drawings/_rels/drawing1.xml.rels", rels("rId1", "chart", "../charts/chart1.xml"),
				"xl/charts/chart1.xml", "<c:chartSpace xmlns:c=\"" + c + "\"><c:chart><c:plotArea><c:barChart><c:barDir val=\"col\"/>"
						+ "<c:grouping val=\"clustered\"/><c:ser><c:idx val=\"0\"/><c:cat><c:strRef><c:f>Fruit!$A$3:$A$4</c:f></c:strRef></c:cat>"
						+ "<c:val><c:numRef><c:f>Fruit!$B$3:$B$4</c:f></c:numRef></c:val></c:ser></c:barChart></c:plotArea></c:chart></c:chartSpace>",
				"xl/worksheets/sheet2.xml", "<worksheet xmlns=\"" + main + "\"><sheetData>"
						+ "<row r=\"1\"><c r=\"A1\"><v>1.5</v></c><c r=\"B1\"><f>A1*2</f><v>3</v></c></row>"
						+ "</sheetData></worksheet>");
	}

	/** The same two sheets with Apache POI, but the chart: the merged title, prices as #,##0.00, a date, the formula. */
	public static void xls(File file) throws IOException {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet fruit = book.createSheet("Fruit");
		fruit.createRow(0).createCell(0).setCellValue("Fruit stock");
		fruit.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));
		HSSFCellStyle price = book.createCellStyle();
		price.setDataFormat((short) 4);
		HSSFCellStyle date = book.createCellStyle();
		date.setDataFormat(book.createDataFormat().getFormat("yyyy-mm-dd"));
		String[][] rows = {{"Fruit", "Count", "Price"}, {"Apple", "3", "1234.5"}, {"Pear", "5", "0.75"}};
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = fruit.createRow(r + 1);
			for (int col = 0; col < 3; col++) {
				if (r == 0 || col == 0) {
					row.createCell(col).setCellValue(rows[r][col]);
				} else {
					row.createCell(col).setCellValue(Double.parseDouble(rows[r][col]));
				}
			}
			if (r > 0) {
				row.getCell(2).setCellStyle(price);
			}
		}
		fruit.getRow(1).createCell(3).setCellValue(45306);
		fruit.getRow(1).getCell(3).setCellStyle(date);
		HSSFRow numbers = book.createSheet("Numbers").createRow(0);
		numbers.createCell(0).setCellValue(1.5);
		numbers.createCell(1).setCellFormula("A1*2");
		HSSFFormulaEvaluator.evaluateAllFormulaCells(book);
		try (OutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}
	}

	public static void pptx(File file) throws IOException {
		String a = "http://schemas.openxmlformats.org/drawingml/2006/main";
		String p = "http://schemas.openxmlformats.org/presentationml/2006/main";
		String ns = " xmlns:a=\"" + a + "\" xmlns:p=\"" + p + "\" xmlns:r=\"" + REL + "\"";
		String group = "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>";
		String pml = "officedocument.presentationml.";
		StringBuilder colors = new StringBuilder();
		String[] names = {"dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink"};
		String[] values = {"000000", "FFFFFF", "1F497D", "EEECE1", "4F81BD", "C0504D", "9BBB59", "8064A2", "4BACC6", "F79646", "0000FF", "800080"};
		for (int i = 0; i < names.length; i++) {
			colors.append("<a:").append(names[i]).append("><a:srgbClr val=\"").append(values[i]).append("\"/></a:").append(names[i]).append('>');
		}
		String fill = "<a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>";
		String line = "<a:ln w=\"9525\">" + fill + "</a:ln>";
		String theme = "<a:theme xmlns:a=\"" + a + "\" name=\"Sample\"><a:themeElements>"
				+ "<a:clrScheme name=\"Sample\">" + colors + "</a:clrScheme>"
				+ "<a:fontScheme name=\"Sample\"><a:majorFont><a:latin typeface=\"Arial\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:majorFont>"
				+ "<a:minorFont><a:latin typeface=\"Arial\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>"
				+ "<a:fmtScheme name=\"Sample\"><a:fillStyleLst>" + fill + fill + fill + "</a:fillStyleLst>"
				+ "<a:lnStyleLst>" + line + line + line + "</a:lnStyleLst>"
				+ "<a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle><a:effectStyle><a:effectLst/></a:effectStyle>"
				+ "<a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst>"
				+ "<a:bgFillStyleLst>" + fill + fill + fill + "</a:bgFillStyleLst></a:fmtScheme>"
				+ "</a:themeElements></a:theme>";
		zip(file,
				"[Content_Types].xml", types("/ppt/presentation.xml", pml + "presentation.main+xml",
						"/ppt/slideMasters/slideMaster1.xml", pml + "slideMaster+xml",
						"/ppt/slideLayouts/slideLayout1.xml", pml + "slideLayout+xml",
						"/ppt/slides/slide1.xml", pml + "slide+xml", "/ppt/theme/theme1.xml", "officedocument.theme+xml"),
				"_rels/.rels", rels("rId1", "officeDocument", "ppt/presentation.xml"),
				"ppt/presentation.xml", "<p:presentation" + ns + ">"
						+ "<p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
						+ "<p:sldIdLst><p:sldId id=\"256\" r:id=\"rId2\"/></p:sldIdLst>"
						+ "<p:sldSz cx=\"9144000\" cy=\"6858000\"/><p:notesSz cx=\"6858000\" cy=\"9144000\"/></p:presentation>",
				"ppt/_rels/presentation.xml.rels", rels("rId1", "slideMaster", "slideMasters/slideMaster1.xml",
						"rId2", "slide", "slides/slide1.xml", "rId3", "theme", "theme/theme1.xml"),
				"ppt/slideMasters/slideMaster1.xml", "<p:sldMaster" + ns + "><p:cSld><p:spTree>" + group + "</p:spTree></p:cSld>"
						+ "<p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\" accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\""
						+ " accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
						+ "<p:sldLayoutIdLst><p:sldLayoutId id=\"2147483649\" r:id=\"rId1\"/></p:sldLayoutIdLst></p:sldMaster>",
				"ppt/slideMasters/_rels/slideMaster1.xml.rels", rels("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml",
						"rId2", "theme", "../theme/theme1.xml"),
				"ppt/slideLayouts/slideLayout1.xml", "<p:sldLayout" + ns + "><p:cSld><p:spTree>" + group + "</p:spTree></p:cSld>"
						+ "<p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sldLayout>",
				"ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels("rId1", "slideMaster", "../slideMasters/slideMaster1.xml"),
				"ppt/slides/slide1.xml", "<p:sld" + ns + "><p:cSld><p:spTree>" + group
						+ textShape(2, "Title", 457200, 274638, 8229600, 1143000, "<p:nvPr><p:ph type=\"title\"/></p:nvPr>", "Sample slide")
						+ textShape(3, "Text", 457200, 1600200, 8229600, 4525963, "<p:nvPr/>", "First point")
						+ "</p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>",
				"ppt/slides/_rels/slide1.xml.rels", rels("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml"),
				"ppt/theme/theme1.xml", theme);
	}

	private static String textShape(int id, String name, int x, int y, int cx, int cy, String nvPr, String text) {
		return "<p:sp><p:nvSpPr><p:cNvPr id=\"" + id + "\" name=\"" + name + "\"/><p:cNvSpPr/>" + nvPr + "</p:nvSpPr>"
				+ "<p:spPr><a:xfrm><a:off x=\"" + x + "\" y=\"" + y + "\"/><a:ext cx=\"" + cx + "\" cy=\"" + cy + "\"/></a:xfrm>"
				+ "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></p:spPr>"
				+ "<p:txBody><a:bodyPr/><a:lstStyle/><a:p><a:r><a:rPr lang=\"en-US\" sz=\"3200\"/><a:t>" + text
				+ "</a:t></a:r></a:p></p:txBody></p:sp>";
	}

	/** A .ppt of one slide with a title and a text box, from POI's blank presentation. */
	public static void ppt(File file) throws IOException {
		SlideShow show = new SlideShow();
		Slide slide = show.createSlide();
		TextBox title = new TextBox();
		title.setText("Sample slide");
		title.setAnchor(new java.awt.Rectangle(50, 40, 620, 80));
		slide.addShape(title);
		TextBox body = new TextBox();
		body.setText("First point");
		body.setAnchor(new java.awt.Rectangle(50, 150, 620, 200));
		slide.addShape(body);
		try (OutputStream out = new FileOutputStream(file)) {
			show.write(out);
		}
	}

	/** A Word 97 .doc: runs in bold, italic at 14 pt and Arial, a centred paragraph (DocFixture). */
	public static void doc(File file) throws IOException {
		DocFixture.write(file, null);
	}

	/** The same .doc, RC4-encrypted with the password "secret". */
	public static void encryptedDoc(File file) throws IOException {
		DocFixture.write(file, "secret");
	}
}
