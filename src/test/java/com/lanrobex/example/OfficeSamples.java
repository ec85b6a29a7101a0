package com.lanrobex.example;

import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextBox;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.apache.poi.hssf.model.InternalSheet;
import org.apache.poi.hssf.record.RecordBase;
import org.apache.poi.hssf.record.chart.ChartRecord;
import org.apache.poi.hssf.record.chart.EndRecord;
import org.apache.poi.hssf.record.chart.LinkedDataRecord;
import org.apache.poi.hssf.record.chart.ObjectLinkRecord;
import org.apache.poi.hssf.record.chart.SeriesTextRecord;
import org.apache.poi.hssf.record.chart.TextRecord;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFChart;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.Ref3DPtg;
import org.apache.poi.ss.util.CellRangeAddress;

import com.lanrobex.ooxml.DocFixture;
import com.lanrobex.ooxml.EncryptedPackageOutputStream;
import com.lanrobex.ooxml.WordFixture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Small documents of the seven types the office library opens, made for trying its example and for
 * the tests: the OOXML ones as zip packages of their XML parts, .xls and .ppt with Apache POI, .doc
 * as a Word 97 compound file written field by field (MS-DOC). main(dir) writes them all to dir,
 * with sample-pictures.doc (a WMF and an EMF picture in its text), sample-encrypted.docx,
 * sample-encrypted.doc, sample-encrypted.xlsx and sample-encrypted.pptx (password "secret").
 */
public final class OfficeSamples {
	public static final String[] PARAGRAPHS = {"The office library opens this document.", "A second paragraph."};

	public static void main(String[] args) throws Exception {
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
		encryptedPptx(new File(dir, "sample-encrypted.pptx"));
		encryptedDocx(new File(dir, "sample-encrypted.docx"));
		encryptedDoc(new File(dir, "sample-encrypted.doc"));
		encryptedXlsx(new File(dir, "sample-encrypted.xlsx"));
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

	/**
	 * The sample .docx in a Standard-encrypted package (AES-128, password "secret"), written by the
	 * library's encryptor (PackageTest reads one that Apache POI encrypted).
	 */
	public static void encryptedDocx(File file) throws IOException {
		File plain = File.createTempFile("sample", ".docx");
		docx(plain);
		try (OutputStream out = EncryptedPackageOutputStream.create("secret", file)) {
			out.write(Files.readAllBytes(plain.toPath()));
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			plain.delete();
		}
	}

	/** sample.xlsx in a Standard-encrypted package (password "secret"), written by the library's EncryptedPackageOutputStream. */
	public static void encryptedXlsx(File file) throws IOException {
		File plain = File.createTempFile("sample", ".xlsx");
		xlsx(plain);
		try (OutputStream out = EncryptedPackageOutputStream.create("secret", file)) {
			out.write(Files.readAllBytes(plain.toPath()));
		} catch (Exception e) {
			throw new IOException(e);
		}
		plain.delete();
	}

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
	private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	private static final String PKG_REL = "http://schemas.openxmlformats.org/package/2006/relationships";
	private static final String CT = "application/vnd.openxmlformats-";

	/** Parts by name: XML text, or bytes written as they are. */
	private static void zip(File file, Object... namesAndXml) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < namesAndXml.length; i += 2) {
				out.putNextEntry(new ZipEntry((String) namesAndXml[i]));
				out.write(namesAndXml[i + 1] instanceof byte[] ? (byte[]) namesAndXml[i + 1] : (XML + namesAndXml[i + 1]).getBytes(StandardCharsets.UTF_8));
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
						+ "<m:sub><m:r><m:t>i=1</m:t></m:r></m:sub><m:sup><m:r><m:t>n</m:t></m:r></m:sup><m:e><m:r><m:t>x</m:t></m:r></m:e></m:nary></m:oMath>"
						+ "<w:r><w:t xml:space=\"preserve\"> (1)</w:t></w:r></w:p>"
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

	/** The same two sheets with Apache POI: the merged title, prices as #,##0.00, a date, a column chart of the counts, the formula. */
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
		barChart(book, fruit, new CellRangeAddress(2, 3, 0, 0), new CellRangeAddress(2, 3, 1, 1), "B2", "Fruit in stock");
		HSSFRow numbers = book.createSheet("Numbers").createRow(0);
		numbers.createCell(0).setCellValue(1.5);
		numbers.createCell(1).setCellFormula("A1*2");
		HSSFFormulaEvaluator.evaluateAllFormulaCells(book);
		try (OutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}
	}

	/**
	 * A column chart of the values over the categories, with Apache POI's HSSFChart (its one
	 * instance method creates the chart records after an OBJ and drawing of a fixed anchor); its
	 * series is named by the cell name (as "B1"), and its title is a SERIESTEXT and an OBJECTLINK
	 * to the chart in the chart's first TEXT, as LibreOffice writes them.
	 */
	public static void barChart(HSSFWorkbook book, HSSFSheet sheet, CellRangeAddress categories, CellRangeAddress values,
			String name, String title) throws IOException {
		List<RecordBase> records;
		try {
			Constructor<HSSFChart> make = HSSFChart.class.getDeclaredConstructor(HSSFSheet.class, ChartRecord.class);
			make.setAccessible(true);
			make.newInstance(null, null).createBarChart(book, sheet);
			Method internal = HSSFSheet.class.getDeclaredMethod("getSheet");
			internal.setAccessible(true);
			records = ((InternalSheet) internal.invoke(sheet)).getRecords();
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
		HSSFChart.HSSFSeries series = HSSFChart.getSheetCharts(sheet)[0].getSeries()[0];
		series.setCategoryLabelsCellRange(categories);
		series.setValuesCellRange(values);
		// the series' first AI names it (HSSFSeries.getDataName gives the legend's, read later)
		int end = 0;
		while (!(records.get(end) instanceof LinkedDataRecord)) end++;
		((LinkedDataRecord) records.get(end)).setReferenceType(LinkedDataRecord.REFERENCE_TYPE_WORKSHEET);
		((LinkedDataRecord) records.get(end)).setFormulaOfLink(new Ptg[] {new Ref3DPtg(name, 0)});
		while (!(records.get(end) instanceof TextRecord)) end++;
		while (!(records.get(end) instanceof EndRecord)) end++;
		SeriesTextRecord text = new SeriesTextRecord();
		text.setText(title);
		ObjectLinkRecord link = new ObjectLinkRecord();
		link.setAnchorId(ObjectLinkRecord.ANCHOR_ID_CHART_TITLE);
		records.addAll(end, Arrays.asList(text, link));
	}


	private static final String PML_NS = " xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main' xmlns:r='" + REL + "' xmlns:p='http://schemas.openxmlformats.org/presentationml/2006/main'";

	/** A text shape: placeholder, place and fill, its paragraphs ("2:text" is at level 2). */
	private static String sp(int id, String ph, String xfrm, String fill, String... paragraphs) {
		StringBuilder s = new StringBuilder("<p:sp><p:nvSpPr><p:cNvPr id='" + id + "' name='s" + id + "'/><p:cNvSpPr/><p:nvPr>" + ph + "</p:nvPr></p:nvSpPr><p:spPr>" + xfrm + fill + "</p:spPr><p:txBody><a:bodyPr/>");
		for (String p : paragraphs)
			s.append(p.startsWith("2:") ? "<a:p><a:pPr lvl='1'/><a:r><a:t>" + p.substring(2) : "<a:p><a:r><a:t>" + p).append("</a:t></a:r></a:p>");
		return s.append("</p:txBody></p:sp>").toString();
	}

	private static String xfrm(int x, int y, int cx, int cy) {
		return "<a:xfrm><a:off x='" + x + "' y='" + y + "'/><a:ext cx='" + cx + "' cy='" + cy + "'/></a:xfrm><a:prstGeom prst='rect'><a:avLst/></a:prstGeom>";
	}

	private static String tree(String shapes) {
		return "<p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>" + shapes + "</p:spTree></p:cSld>";
	}

	private static String solid(String rgb) {
		return "<a:solidFill><a:srgbClr val='" + rgb + "'/></a:solidFill>";
	}

	/** A 4 x 4 green PNG. */
	private static byte[] greenPng() throws IOException {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 16; i++) image.setRGB(i % 4, i / 4, 0x00FF00);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/**
	 * Two slides on one layout and master (the presentation test's deck). The master has a pale
	 * yellow background, a blue bar, a 40 pt dark red title style and a body style with a bullet at
	 * level 1 and 20 pt at level 2. Slide 1 is a title slide; slide 2 has a title, bullets, a
	 * gradient-filled ellipse, a green picture, a 2 x 2 table with a red cell and a black line.
	 */
	public static void pptx(File file) throws IOException {
		String pml = "officedocument.presentationml.";
		String title = "<p:ph type='title'/>", body = "<p:ph idx='1'/>";
		String txStyles = "<p:txStyles><p:titleStyle><a:lvl1pPr algn='ctr'><a:defRPr sz='4000'>" + solid("800000") + "</a:defRPr></a:lvl1pPr></p:titleStyle>"
				+ "<p:bodyStyle><a:lvl1pPr marL='342900' indent='-342900'><a:buChar char='&#8226;'/><a:defRPr sz='2800'>" + solid("000000") + "</a:defRPr></a:lvl1pPr>"
				+ "<a:lvl2pPr marL='742950' indent='-285750'><a:buChar char='-'/><a:defRPr sz='2000'>" + solid("000000") + "</a:defRPr></a:lvl2pPr></p:bodyStyle>"
				+ "<p:otherStyle><a:lvl1pPr><a:defRPr sz='1800'/></a:lvl1pPr></p:otherStyle></p:txStyles>";
		String cell = "<a:tc><a:txBody><a:bodyPr/><a:p><a:r><a:t>%s</a:t></a:r></a:p></a:txBody><a:tcPr>%s</a:tcPr></a:tc>";
		String table = "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id='7' name='t'/><p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr>"
				+ "<p:xfrm><a:off x='3657600' y='4572000'/><a:ext cx='1828800' cy='914400'/></p:xfrm><a:graphic><a:graphicData uri='http://schemas.openxmlformats.org/drawingml/2006/table'>"
				+ "<a:tbl><a:tblPr/><a:tblGrid><a:gridCol w='914400'/><a:gridCol w='914400'/></a:tblGrid>"
				+ "<a:tr h='457200'>" + String.format(cell, "A1", solid("FF0000")) + String.format(cell, "B1", "") + "</a:tr>"
				+ "<a:tr h='457200'>" + String.format(cell, "A2", "") + String.format(cell, "B2", "") + "</a:tr></a:tbl></a:graphicData></a:graphic></p:graphicFrame>";
		String line = "<p:cxnSp><p:nvCxnSpPr><p:cNvPr id='8' name='c'/><p:cNvCxnSpPr/><p:nvPr/></p:nvCxnSpPr><p:spPr><a:xfrm><a:off x='0' y='6172200'/><a:ext cx='9144000' cy='0'/></a:xfrm>"
				+ "<a:prstGeom prst='line'><a:avLst/></a:prstGeom><a:ln w='76200'>" + solid("000000") + "</a:ln></p:spPr></p:cxnSp>";
		zip(file,
			"[Content_Types].xml", types("/ppt/presentation.xml", pml + "presentation.main+xml", "/ppt/slideMasters/slideMaster1.xml", pml + "slideMaster+xml",
					"/ppt/slideLayouts/slideLayout1.xml", pml + "slideLayout+xml", "/ppt/slides/slide1.xml", pml + "slide+xml",
					"/ppt/slides/slide2.xml", pml + "slide+xml", "/ppt/theme/theme1.xml", "officedocument.theme+xml")
					.replace("</Types>", "<Default Extension=\"png\" ContentType=\"image/png\"/></Types>"),
			"_rels/.rels", rels("rId1", "officeDocument", "ppt/presentation.xml"),
			"ppt/presentation.xml", "<p:presentation" + PML_NS + "><p:sldMasterIdLst><p:sldMasterId id='2147483648' r:id='rId3'/></p:sldMasterIdLst><p:sldIdLst><p:sldId id='256' r:id='rId1'/><p:sldId id='257' r:id='rId2'/></p:sldIdLst><p:sldSz cx='9144000' cy='6858000'/><p:notesSz cx='6858000' cy='9144000'/></p:presentation>",
			"ppt/_rels/presentation.xml.rels", rels("rId1", "slide", "slides/slide1.xml", "rId2", "slide", "slides/slide2.xml", "rId3", "slideMaster", "slideMasters/slideMaster1.xml"),
			"ppt/slideMasters/slideMaster1.xml", "<p:sldMaster" + PML_NS + "><p:cSld><p:bg><p:bgPr>" + solid("FFFFCC") + "</p:bgPr></p:bg><p:spTree><p:nvGrpSpPr><p:cNvPr id='1' name=''/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
					+ sp(2, title, xfrm(457200, 274638, 8229600, 1143000), "", "Master title") + sp(3, "<p:ph type='body' idx='1'/>", xfrm(457200, 1600200, 8229600, 2743200), "", "Master text")
					+ sp(4, "", xfrm(0, 6400800, 9144000, 457200), solid("0000FF")) + "</p:spTree></p:cSld><p:clrMap bg1='lt1' tx1='dk1' bg2='lt2' tx2='dk2' accent1='accent1' accent2='accent2' accent3='accent3' accent4='accent4' accent5='accent5' accent6='accent6' hlink='hlink' folHlink='folHlink'/>"
					+ txStyles + "</p:sldMaster>",
			"ppt/slideMasters/_rels/slideMaster1.xml.rels", rels("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml", "rId2", "theme", "../theme/theme1.xml"),
			"ppt/slideLayouts/slideLayout1.xml", "<p:sldLayout" + PML_NS + ">" + tree("") + "</p:sldLayout>",
			"ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels("rId1", "slideMaster", "../slideMasters/slideMaster1.xml"),
			"ppt/theme/theme1.xml", "<a:theme" + PML_NS + " name='t'><a:themeElements><a:clrScheme name='c'><a:dk1><a:srgbClr val='000000'/></a:dk1><a:lt1><a:srgbClr val='FFFFFF'/></a:lt1><a:dk2><a:srgbClr val='1F497D'/></a:dk2><a:lt2><a:srgbClr val='EEECE1'/></a:lt2>"
					+ "<a:accent1><a:srgbClr val='4F81BD'/></a:accent1><a:accent2><a:srgbClr val='C0504D'/></a:accent2><a:accent3><a:srgbClr val='9BBB59'/></a:accent3><a:accent4><a:srgbClr val='8064A2'/></a:accent4><a:accent5><a:srgbClr val='4BACC6'/></a:accent5><a:accent6><a:srgbClr val='F79646'/></a:accent6>"
					+ "<a:hlink><a:srgbClr val='0000FF'/></a:hlink><a:folHlink><a:srgbClr val='800080'/></a:folHlink></a:clrScheme><a:fontScheme name='f'><a:majorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:majorFont><a:minorFont><a:latin typeface='Calibri'/><a:ea typeface=''/><a:cs typeface=''/></a:minorFont></a:fontScheme>"
					+ "<a:fmtScheme name='m'><a:fillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:fillStyleLst><a:lnStyleLst><a:ln w='9525'><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:ln></a:lnStyleLst><a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst><a:bgFillStyleLst><a:solidFill><a:schemeClr val='phClr'/></a:solidFill></a:bgFillStyleLst></a:fmtScheme></a:themeElements></a:theme>",
			"ppt/slides/slide1.xml", "<p:sld" + PML_NS + ">" + tree(sp(2, "<p:ph type='ctrTitle'/>", "", "", "Quarterly report")) + "</p:sld>",
			"ppt/slides/_rels/slide1.xml.rels", rels("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml"),
			"ppt/slides/slide2.xml", "<p:sld" + PML_NS + ">" + tree(sp(2, title, "", "", "Agenda") + sp(3, body, "", "", "First point", "2:Detail")
					+ sp(4, "", xfrm(6400800, 4572000, 1828800, 914400).replace("'rect'", "'ellipse'"), "<a:gradFill><a:gsLst><a:gs pos='0'><a:srgbClr val='FF0000'/></a:gs><a:gs pos='100000'><a:schemeClr val='accent1'/></a:gs></a:gsLst><a:lin ang='0' scaled='0'/></a:gradFill>")
					+ "<p:pic><p:nvPicPr><p:cNvPr id='5' name='p'/><p:cNvPicPr/><p:nvPr/></p:nvPicPr><p:blipFill><a:blip r:embed='rId2'/><a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr>" + xfrm(457200, 4572000, 914400, 914400) + "</p:spPr></p:pic>"
					+ table + line) + "</p:sld>",
			"ppt/slides/_rels/slide2.xml.rels", rels("rId1", "slideLayout", "../slideLayouts/slideLayout1.xml", "rId2", "image", "../media/image1.png"),
			"ppt/media/image1.png", greenPng());
	}

	/** sample.pptx in a Standard-encrypted package (AES-128), password "secret". */
	public static void encryptedPptx(File file) throws Exception {
		File plain = File.createTempFile("plain", ".pptx");
		pptx(plain);
		try (OutputStream out = com.lanrobex.ooxml.EncryptedPackageOutputStream.create("secret", file)) {
			out.write(Files.readAllBytes(plain.toPath()));
		}
		plain.delete();
	}

	/**
	 * A .ppt written by HSLF (720 x 540 points): slide 1 has a title; slide 2 a title, two bulleted
	 * paragraphs, an ellipse shaded from red to blue, a green picture, a 2 x 2 table with a red cell
	 * and a black line.
	 */
	public static void ppt(File file) throws IOException {
		SlideShow show = new SlideShow();
		show.createSlide().addTitle().setText("Binary deck");
		Slide slide = show.createSlide();
		slide.addTitle().setText("Points");
		TextBox body = new TextBox();
		body.setText("First\rSecond");
		body.getTextRun().getRichTextRuns()[0].setBullet(true);
		body.getTextRun().getRichTextRuns()[0].setFontSize(24);
		body.setAnchor(new java.awt.Rectangle(36, 130, 400, 100));
		slide.addShape(body);
		org.apache.poi.hslf.model.AutoShape ellipse = new org.apache.poi.hslf.model.AutoShape(org.apache.poi.hslf.model.ShapeTypes.Ellipse);
		ellipse.getFill().setFillType(org.apache.poi.hslf.model.Fill.FILL_SHADE);
		ellipse.getFill().setForegroundColor(java.awt.Color.RED);
		ellipse.getFill().setBackgroundColor(java.awt.Color.BLUE);
		ellipse.setAnchor(new java.awt.Rectangle(504, 360, 144, 72));
		slide.addShape(ellipse);
		org.apache.poi.hslf.model.Picture picture = new org.apache.poi.hslf.model.Picture(show.addPicture(greenPng(), org.apache.poi.hslf.model.Picture.PNG));
		picture.setAnchor(new java.awt.Rectangle(36, 360, 72, 72));
		slide.addShape(picture);
		org.apache.poi.hslf.model.Table table = new org.apache.poi.hslf.model.Table(2, 2);
		String[] cells = { "A1", "B1", "A2", "B2" };
		for (int i = 0; i < 4; i++) {
			table.getCell(i / 2, i % 2).setText(cells[i]);
		}
		table.getCell(0, 0).setFillColor(java.awt.Color.RED);
		slide.addShape(table);
		table.moveTo(288, 360);
		org.apache.poi.hslf.model.Line line = new org.apache.poi.hslf.model.Line();
		line.setAnchor(new java.awt.Rectangle(0, 486, 720, 0));
		line.setLineColor(java.awt.Color.BLACK);
		line.setLineWidth(6);
		slide.addShape(line);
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
