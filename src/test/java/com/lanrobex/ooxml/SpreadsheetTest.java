package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.view.excel.view.TableView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.DateWindow1904Record;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Spreadsheets through TableView and ExcelViewController: .xls and .xlsx, formats, sheets, printing, passwords. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpreadsheetTest {
	static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
	static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	static final String C = "http://schemas.openxmlformats.org/drawingml/2006/chart";
	// a 2 x 2 red PNG
	static final byte[] PNG = android.util.Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEklEQVR4nGP4z8DAwMDAwMDAAAAe/gH/AW0J1gAAAABJRU5ErkJggg==", 0);

	/** Two sheets: Data with a styled heading, a number, a date, a formula, a merged total, a comment, a picture and a column chart of the price; Other with a percentage. */
	static File xls(File dir) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet data = wb.createSheet("Data");
		HSSFFont bold = wb.createFont();
		bold.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		bold.setColor(HSSFColor.RED.index);
		HSSFCellStyle heading = wb.createCellStyle();
		heading.setFont(bold);
		heading.setFillForegroundColor(HSSFColor.YELLOW.index);
		heading.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		heading.setBorderBottom(HSSFCellStyle.BORDER_DOUBLE);
		HSSFCellStyle money = wb.createCellStyle();
		money.setDataFormat(wb.createDataFormat().getFormat("#,##0.00"));
		HSSFCellStyle date = wb.createCellStyle();
		date.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));
		HSSFRow row = data.createRow(0);
		row.setHeightInPoints(30);
		row.createCell(0).setCellValue("Item");
		row.createCell(1).setCellValue("Price");
		row.getCell(0).setCellStyle(heading);
		row = data.createRow(1);
		row.createCell(0).setCellValue("Tea");
		row.createCell(1).setCellValue(1234.5);
		row.getCell(1).setCellStyle(money);
		row.createCell(2).setCellValue(45306); // 2024-01-15
		row.getCell(2).setCellStyle(date);
		row.createCell(3).setCellFormula("B2*2");
		data.createRow(3).createCell(0).setCellValue("Total");
		data.addMergedRegion(new CellRangeAddress(3, 3, 0, 2));
		data.setColumnWidth(0, 20 * 256);
		data.createFreezePane(0, 1);
		HSSFPatriarch drawing = data.createDrawingPatriarch();
		HSSFComment comment = drawing.createComment(new HSSFClientAnchor(0, 0, 0, 0, (short) 4, 1, (short) 6, 4));
		comment.setString(new HSSFRichTextString("Green tea"));
		data.getRow(1).getCell(0).setCellComment(comment);
		drawing.createPicture(new HSSFClientAnchor(0, 0, 512, 128, (short) 5, 5, (short) 6, 7), wb.addPicture(PNG, HSSFWorkbook.PICTURE_TYPE_PNG));
		com.lanrobex.example.OfficeSamples.barChart(wb, data, new CellRangeAddress(1, 1, 0, 0), new CellRangeAddress(1, 1, 1, 1), "B1", "Prices");
		HSSFCellStyle percent = wb.createCellStyle();
		percent.setDataFormat((short) 9);
		HSSFCell share = wb.createSheet("Other").createRow(0).createCell(0);
		share.setCellValue(0.25);
		share.setCellStyle(percent);
		HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
		File file = new File(dir, "book.xls");
		OutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}

	static void zip(File file, String... partsAndContents) throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < partsAndContents.length; i += 2) {
			zip.putNextEntry(new ZipEntry(partsAndContents[i]));
			zip.write(partsAndContents[i + 1].getBytes("UTF-8"));
		}
		zip.putNextEntry(new ZipEntry("xl/media/image1.png"));
		zip.write(PNG);
		zip.close();
	}

	static String rel(String id, String type, String target) {
		return "<Relationship Id='" + id + "' Type='" + REL + "/" + type + "' Target='" + target + "'/>";
	}

	static String rels(String... relationships) {
		return "<Relationships xmlns='http://schemas.openxmlformats.org/package/2006/relationships'>" + String.join("", relationships) + "</Relationships>";
	}

	/**
	 * The same Data sheet as xlsx parts (shared and inline strings, styles, theme), with a column
	 * chart of B2:B3 and a picture; as openpyxl and LibreOffice write them, the first sheet's target
	 * is absolute, the palette (indexedColors) follows the styles' RGB colours, and the heading's xf
	 * says applyFont='true'.
	 */
	static File xlsx(File dir) throws Exception {
		File file = new File(dir, "book.xlsx");
		zip(file, "_rels/.rels", rels(rel("rId1", "officeDocument", "xl/workbook.xml")),
				"xl/workbook.xml", "<workbook xmlns='" + MAIN + "' xmlns:r='" + REL + "'><sheets>"
						+ "<sheet name='Data' sheetId='1' r:id='rId1'/><sheet name='Other' sheetId='2' r:id='rId2'/></sheets></workbook>",
				"xl/_rels/workbook.xml.rels", rels(rel("rId1", "worksheet", "/xl/worksheets/sheet1.xml"), rel("rId2", "worksheet", "worksheets/sheet2.xml"),
						rel("rId3", "styles", "styles.xml"), rel("rId4", "sharedStrings", "sharedStrings.xml"), rel("rId5", "theme", "theme/theme1.xml")),
				"xl/sharedStrings.xml", "<sst xmlns='" + MAIN + "'><si><t>Item</t></si><si><t>Price</t></si><si><t>Tea</t></si><si><t>Total</t></si></sst>",
				"xl/theme/theme1.xml", "<a:theme xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main'><a:themeElements><a:clrScheme name='x'>"
						+ "<a:dk1><a:sysClr val='windowText' lastClr='000000'/></a:dk1><a:lt1><a:sysClr val='window' lastClr='FFFFFF'/></a:lt1>"
						+ "<a:dk2><a:srgbClr val='1F497D'/></a:dk2><a:lt2><a:srgbClr val='EEECE1'/></a:lt2><a:accent1><a:srgbClr val='4F81BD'/></a:accent1>"
						+ "</a:clrScheme></a:themeElements></a:theme>",
				"xl/styles.xml", "<styleSheet xmlns='" + MAIN + "'><numFmts><numFmt numFmtId='164' formatCode='yyyy-mm-dd'/></numFmts>"
						+ "<fonts><font><sz val='11'/><name val='Calibri'/></font><font><b/><sz val='11'/><color rgb='FFFF0000'/><name val='Calibri'/></font></fonts>"
						+ "<fills><fill><patternFill patternType='none'/></fill><fill><patternFill patternType='gray125'/></fill>"
						+ "<fill><patternFill patternType='solid'><fgColor rgb='FFFFFF00'/></patternFill></fill></fills>"
						+ "<borders><border/><border><bottom style='double'><color indexed='64'/></bottom></border></borders>"
						+ "<cellStyleXfs><xf numFmtId='0' fontId='0' fillId='0' borderId='0'/></cellStyleXfs><cellXfs>"
						+ "<xf numFmtId='0' fontId='0' fillId='0' borderId='0' xfId='0'/>"
						+ "<xf numFmtId='4' fontId='0' fillId='0' borderId='0' xfId='0' applyNumberFormat='1'/>"
						+ "<xf numFmtId='164' fontId='0' fillId='0' borderId='0' xfId='0' applyNumberFormat='1'/>"
						+ "<xf numFmtId='0' fontId='1' fillId='2' borderId='1' xfId='0' applyFont='true'><alignment horizontal='center'/></xf></cellXfs>"
						+ "<colors><indexedColors>" + String.join("", java.util.Collections.nCopies(64, "<rgbColor rgb='00333399'/>"))
						+ "</indexedColors></colors></styleSheet>",
				"xl/worksheets/sheet1.xml", "<worksheet xmlns='" + MAIN + "' xmlns:r='" + REL + "'><sheetViews><sheetView workbookViewId='0'>"
						+ "<pane ySplit='1' topLeftCell='A2' state='frozen'/></sheetView></sheetViews><sheetFormatPr defaultRowHeight='15'/>"
						+ "<cols><col min='1' max='1' width='20'/></cols><sheetData>"
						+ "<row r='1' ht='30'><c r='A1' s='3' t='s'><v>0</v></c><c r='B1' t='s'><v>1</v></c></row>"
						+ "<row r='2'><c r='A2' t='s'><v>2</v></c><c r='B2' s='1'><v>1234.5</v></c><c r='C2' s='2'><v>45306</v></c><c r='D2'><f>B2*2</f><v>2469</v></c></row>"
						+ "<row r='3'><c r='A3' t='inlineStr'><is><t>Coffee</t></is></c><c r='B3' s='1'><v>80</v></c></row>"
						+ "<row r='4'><c r='A4' t='s'><v>3</v></c></row></sheetData>"
						+ "<mergeCells><mergeCell ref='A4:C4'/></mergeCells><drawing r:id='rId1'/></worksheet>",
				"xl/worksheets/_rels/sheet1.xml.rels", rels(rel("rId1", "drawing", "../drawings/drawing1.xml"), rel("rId2", "comments", "../comments1.xml")),
				"xl/comments1.xml", "<comments xmlns='" + MAIN + "'><authors><author>a</author></authors><commentList>"
						+ "<comment ref='A2' authorId='0'><text><r><t>Green tea</t></r></text></comment></commentList></comments>",
				"xl/drawings/drawing1.xml", "<xdr:wsDr xmlns:xdr='http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing'"
						+ " xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main' xmlns:r='" + REL + "' xmlns:c='" + C + "'>"
						+ "<xdr:twoCellAnchor><xdr:from><xdr:col>5</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>5</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:from>"
						+ "<xdr:to><xdr:col>6</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>7</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:to>"
						+ "<xdr:pic><xdr:blipFill><a:blip r:embed='rId2'/></xdr:blipFill></xdr:pic><xdr:clientData/></xdr:twoCellAnchor>"
						+ "<xdr:twoCellAnchor><xdr:from><xdr:col>0</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>5</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:from>"
						+ "<xdr:to><xdr:col>4</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>15</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:to>"
						+ "<xdr:graphicFrame><a:graphic><a:graphicData uri='" + C + "'><c:chart r:id='rId1'/></a:graphicData></a:graphic></xdr:graphicFrame>"
						+ "<xdr:clientData/></xdr:twoCellAnchor></xdr:wsDr>",
				"xl/drawings/_rels/drawing1.xml.rels", rels(rel("rId1", "chart", "../charts/chart1.xml"), rel("rId2", "image", "../media/image1.png")),
				"xl/charts/chart1.xml", "<c:chartSpace xmlns:c='" + C + "'><c:chart><c:title><c:tx><c:rich><p><r><t>Prices</t></r></p></c:rich></c:tx></c:title>"
						+ "<c:plotArea><c:barChart><c:barDir val='col'/><c:grouping val='clustered'/><c:ser><c:idx val='0'/>"
						+ "<c:cat><c:strRef><c:f>Data!$A$2:$A$3</c:f></c:strRef></c:cat>"
						+ "<c:val><c:numRef><c:f>Data!$B$2:$B$3</c:f><c:numCache><c:ptCount val='2'/><c:pt idx='0'><c:v>1234.5</c:v></c:pt>"
						+ "<c:pt idx='1'><c:v>80</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser></c:barChart></c:plotArea></c:chart></c:chartSpace>",
				"xl/worksheets/sheet2.xml", "<worksheet xmlns='" + MAIN + "'><sheetData><row r='1'><c r='A1'><v>0.25</v></c></row></sheetData></worksheet>");
		return file;
	}

	static final class Load implements LoadListener {
		boolean loaded, wrongPassword;
		Throwable error;
		int progress;

		public void onProgressChanged(int progress) {
			this.progress = progress;
		}

		public void onDocumentLoaded() {
			loaded = true;
		}

		public void onWrongPassword() {
			wrongPassword = true;
		}

		public void onError(String message, Throwable error) {
			this.error = error != null ? error : new Exception(message);
		}
	}

	/** Opens the file through the controller as a host does and waits for the listener. */
	static Load open(TableView view, File file, String password) throws Exception {
		ExcelViewController controller = (ExcelViewController) view.getController();
		controller.checkEncrypted(file);
		Load load = new Load();
		controller.loadFile(password, load);
		for (int i = 0; i < 500 && !load.loaded && !load.wrongPassword && load.error == null; i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		return load;
	}

	static TableView view() {
		TableView view = new TableView(RuntimeEnvironment.getApplication(), null, null);
		view.layout(0, 0, 800, 600);
		return view;
	}

	/** The selection's text of rows 0-1, columns 0-3, as TableView copies it. */
	static String text(TableView view, int lastRow, int lastColumn) {
		view.selection.setBounds(0, 0, lastRow, lastColumn, 0, 0);
		return view.getController().getSelectionText();
	}

	@Test
	public void opensXlsWithFormatsMergedRangeCommentPictureAndChart() throws Exception {
		TableView view = view();
		Load load = open(view, xls(RuntimeEnvironment.getApplication().getCacheDir()), null);
		assertTrue(String.valueOf(load.error), load.loaded);
		assertEquals(10000, load.progress);
		assertEquals("Item\tPrice\nTea\t1,234.50\t2024-01-15\t2469\n", text(view, 1, 3));
		// a row's newlines are counted from the row before it: one more for the empty row 3
		assertEquals("Item\tPrice\nTea\t1,234.50\t2024-01-15\n\nTotal\t\t\n", text(view, 3, 2));
		Sheet sheet = view.getSheet();
		Cell total = sheet.getRow(3).getCell(2);
		assertEquals(0, total.getMergeRange().firstRow);
		assertEquals(3, total.getMergedRange().firstRow);
		assertEquals("Green tea", sheet.getRow(1).getCell(0).getComment().getText());
		assertEquals(1, view.getFreezeRow());
		PictureEntry picture = (PictureEntry) sheet.getDrawingManager().objects.get(0);
		assertEquals(6, picture.getPicture().getImageType());
		assertTrue(Arrays.equals(PNG, picture.getPicture().data.getBytes()));
		assertEquals(512, picture.anchor.dx2);
		// the chart: its anchored shape, a column chart whose series takes the price cell's value
		assertEquals(5, ((ObjectData) sheet.getDrawingManager().objects.get(1)).objectType);
		assertEquals(1, sheet.getChartCount());
		assertEquals(6, sheet.getChart(0).getShape());
		assertEquals("Prices", sheet.getChart(0).getTitle());
		assertEquals("Price", sheet.getChart(0).getSeries(0).getName());
		SeriesData series = new SeriesData();
		series.setFormatter(new FormatProvider());
		series.loadSeries(sheet.getWorkbook(), sheet.getChart(0), sheet.getChart(0).getSeries(0), 0);
		assertEquals(1234.5, series.getMaxValue(), 0);
	}

	@Test
	public void opensXlsxWithStylesCommentPictureAndBarChart() throws Exception {
		TableView view = view();
		Load load = open(view, xlsx(RuntimeEnvironment.getApplication().getCacheDir()), null);
		assertTrue(String.valueOf(load.error), load.loaded);
		assertEquals("Item\tPrice\nTea\t1,234.50\t2024-01-15\t2469\n", text(view, 1, 3));
		Sheet sheet = view.getSheet();
		CellFormat heading = sheet.getRow(0).getCell(0).getCellFormat();
		assertEquals(2, BorderStyles.getAlignment(heading));
		assertEquals(6, BorderStyles.getBorderBottom(heading));
		assertEquals(1, BorderStyles.getFillPattern(heading));
		assertEquals(0xFFFFFF00, HssfColors.toArgb(sheet.getWorkbook().getPalette().getColor(BorderStyles.getFillForegroundColor(heading))));
		assertEquals(700, BorderStyles.getFont(heading, sheet.getWorkbook()).font.getWeight());
		assertEquals("Green tea\n", sheet.getRow(1).getCell(0).getComment().getText());
		assertEquals(1, sheet.getChartCount());
		assertEquals(2, sheet.getDrawingManager().objects.size());
		assertEquals(600, sheet.getRow(0).getHeight());
	}

	/** A package that is no workbook (a deck named .xlsx) ends its load at its error: no sheet is shown. */
	@Test
	public void loadOfAPackageThatIsNoWorkbookEndsAtItsError() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deck.xlsx");
		zip(file, "_rels/.rels", rels(rel("rId1", "officeDocument", "ppt/presentation.xml")), "ppt/presentation.xml", "<presentation/>");
		TableView view = view();
		Load load = open(view, file, null);
		assertNotNull(load.error);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(load.loaded);
		assertNull(view.getWorkBook());
	}

	@Test
	public void listsSwitchesAndPagesThroughSheets() throws Exception {
		TableView view = view();
		open(view, xls(RuntimeEnvironment.getApplication().getCacheDir()), null);
		ExcelViewController controller = (ExcelViewController) view.getController();
		assertEquals(Arrays.asList("Data", "Other"), controller.getSheetsName());
		assertEquals(2, controller.getPageCount());
		assertTrue(controller.nextPage());
		assertFalse(controller.nextPage());
		assertEquals(2, controller.getCurrentPage());
		assertEquals("25%\n", text(view, 0, 0));
		assertFalse(controller.gotoPage(3));
		assertTrue(controller.gotoPage(1));
		controller.changeSheet(1);
		assertEquals("Other", view.getWorkBook().getSheetNames().get(view.getSheetIndex()));
	}

	@Test
	public void zoomsAndScrolls() throws Exception {
		TableView view = view();
		open(view, xls(RuntimeEnvironment.getApplication().getCacheDir()), null);
		ExcelViewController controller = (ExcelViewController) view.getController();
		final int[] scaled = new int[1];
		controller.setPageScaleListener(() -> scaled[0]++);
		int height = view.getRowHeight(1);
		controller.zoomIn();
		assertEquals(1, scaled[0]);
		assertEquals(height * 100 / 75, view.getRowHeight(1), 1);
		// each step goes on from the scale reached: 125%, then back down to 50%
		controller.zoomIn();
		assertEquals(height * 125 / 75, view.getRowHeight(1), 1);
		controller.zoomOut();
		controller.zoomOut();
		controller.zoomOut();
		assertEquals(height * 50 / 75, view.getRowHeight(1), 1);
		int x = view.getScrollOffsetX(), y = view.getScrollOffsetY();
		controller.scrollBy(30, 40);
		assertEquals(x + 30, view.getScrollOffsetX());
		assertEquals(y + 40, view.getScrollOffsetY());
	}

	/** Unlicensed, a long press offers no copy (only spreadsheet feature bit 0 turns the gesture on): held as a GestureDetector takes a long press and lifted, it selects the cell under the finger as a tap does. */
	@Test
	public void longPressOffersNoCopyUnlicensed() throws Exception {
		TableView view = view();
		open(view, xls(RuntimeEnvironment.getApplication().getCacheDir()), null);
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 80, 0);
		boolean[] held = new boolean[1];
		new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				held[0] = true;
			}
		}).onTouchEvent(down);
		view.onTouchEvent(down);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue("long press", held[0]);
		view.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 80, 0));
		assertEquals("Total\t\t\n", view.getController().getSelectionText()); // the merged total, A4:C4
		assertNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void printsPagesAsImages() throws Exception {
		TableView view = view();
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		open(view, xlsx(dir), null);
		ExcelViewController controller = (ExcelViewController) view.getController();
		controller.setPrintCut(400, 600, null);
		assertEquals(1, controller.getPrintPageCount());
		final File[] printed = new File[1];
		controller.printPageAsImages(Arrays.asList(1), 400, 600, 160, false, 100, dir, "png", (page, image) -> printed[0] = image);
		byte[] png = java.nio.file.Files.readAllBytes(printed[0].toPath());
		Bitmap page = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
		boolean yellow = false;
		for (int y = 0; y < page.getHeight() && !yellow; y++) {
			for (int x = 0; x < page.getWidth() && !yellow; x++) {
				yellow = page.getPixel(x, y) == 0xFFFFFF00;
			}
		}
		assertTrue("the heading's fill", yellow);
	}

	/** An xlsx in an encrypted package (ECMA-376 Standard encryption). */
	@Test
	public void opensPasswordProtectedXlsx() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		byte[] plain = java.nio.file.Files.readAllBytes(xlsx(dir).toPath());
		File file = new File(dir, "secret.xlsx");
		OutputStream out = EncryptedPackageOutputStream.create("secret", file);
		out.write(plain);
		out.close();
		assertTrue(open(view(), file, "wrong").wrongPassword);
		TableView view = view();
		assertTrue(open(view, file, "secret").loaded);
		assertEquals("Item\n", text(view, 0, 0));
	}

	/**
	 * An .xls encrypted with RC4 (MS-XLS 2.2.10) after the first BOF: a FILEPASS record with salt,
	 * verifier and its hash, then each record's data keyed by its 1024-byte block of the stream
	 * (record headers, BOF and a BOUNDSHEET's first 4 bytes left plain). POI 3.9 opens it too.
	 */
	@Test
	public void opensPasswordProtectedXls() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		byte[] s = new WorkbookReader(new FileInputStream(xls(dir))).read().readAllBytes();
		byte[] salt = new byte[16], verifier = new byte[16];
		Arrays.fill(salt, (byte) 7);
		Arrays.fill(verifier, (byte) 9);
		Rc4Decryptor rc4 = new Rc4Decryptor(Rc4Decryptor.deriveKeyBase("secret", salt));
		byte[] hash = MessageDigest.getInstance("MD5").digest(verifier);
		rc4.setBlock(0);
		rc4.process(verifier, 0, 16);
		rc4.process(hash, 0, 16);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int bof = 4 + (s[2] & 0xFF);
		stream.write(s, 0, bof);
		stream.write(new byte[] {0x2F, 0, 54, 0, 1, 0, 1, 0, 1, 0});
		stream.write(salt);
		stream.write(verifier);
		stream.write(hash);
		for (int p = bof; p < s.length; ) {
			int sid = (s[p] & 0xFF) | (s[p + 1] & 0xFF) << 8, n = (s[p + 2] & 0xFF) | (s[p + 3] & 0xFF) << 8;
			byte[] record = Arrays.copyOfRange(s, p, p + 4 + n);
			int offset = stream.size();
			for (int i = sid == 0x809 ? record.length : sid == 0x85 ? 8 : 4; i < record.length; i++) {
				rc4.setBlock((offset + i) / 1024);
				rc4.skip((offset + i) % 1024);
				rc4.process(record, i, 1);
			}
			stream.write(record);
			p += 4 + n;
		}
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(stream.toByteArray()), "Workbook");
		File file = new File(dir, "secret.xls");
		OutputStream out = new FileOutputStream(file);
		fs.writeFilesystem(out);
		out.close();
		Biff8EncryptionKey.setCurrentUserPassword("secret");
		assertEquals("Tea", new HSSFWorkbook(new FileInputStream(file)).getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
		Biff8EncryptionKey.setCurrentUserPassword(null);

		TableView view = view();
		assertTrue(((ExcelViewController) view.getController()).checkEncrypted(file));
		assertTrue(open(view(), file, null).wrongPassword);
		assertTrue(open(view, file, "wrong").wrongPassword);
		assertTrue(open(view, file, "secret").loaded);
		assertEquals("Item\tPrice\nTea\t1,234.50\t2024-01-15\t2469\n", text(view, 1, 3));
	}

	/** The sample deck with a graphic frame on its first slide, (40,80)-(280,240) of the 400 x 300 page, holding a bar chart of the given c:barChart content. */
	static File deckWithChart(String barChart) throws Exception {
		File file = File.createTempFile("chart", ".pptx");
		try (java.util.zip.ZipFile deck = new java.util.zip.ZipFile(PresentationTest.pptx()); ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (ZipEntry entry : java.util.Collections.list(deck.entries())) {
				String part = new String(deck.getInputStream(entry).readAllBytes(), "UTF-8");
				part = !entry.getName().contains("slide1.xml") ? part : part
						.replace("</p:spTree>", "<p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id='9' name='c'/><p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr>"
								+ "<p:xfrm><a:off x='914400' y='1828800'/><a:ext cx='5486400' cy='3657600'/></p:xfrm><a:graphic><a:graphicData uri='" + C + "'>"
								+ "<c:chart xmlns:c='" + C + "' r:id='rId9'/></a:graphicData></a:graphic></p:graphicFrame></p:spTree>")
						.replace("</Relationships>", rel("rId9", "chart", "../charts/chart1.xml") + "</Relationships>");
				zip.putNextEntry(new ZipEntry(entry.getName()));
				zip.write(part.getBytes("UTF-8"));
			}
			zip.putNextEntry(new ZipEntry("ppt/charts/chart1.xml"));
			zip.write(("<c:chartSpace xmlns:c='" + C + "'><c:style val='2'/><c:chart><c:plotArea><c:barChart>" + barChart
					+ "</c:barChart></c:plotArea></c:chart></c:chartSpace>").getBytes("UTF-8"));
		}
		return file;
	}

	/**
	 * A slide's graphic frame with a chart (c:chart r:id) drawn by the spreadsheet's chart renderer
	 * from the values its part caches; its categories name LibreOffice's "categories", no sheet's cells.
	 */
	@Test
	@org.robolectric.annotation.Config(shadows = PresentationTest.NativeHeap.class)
	public void drawsTheChartOfASlide() throws Exception {
		File file = deckWithChart("<c:barDir val='col'/><c:ser><c:idx val='0'/>"
				+ "<c:cat><c:strRef><c:f>categories</c:f></c:strRef></c:cat><c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:pt idx='0'><c:v>4</c:v></c:pt><c:pt idx='1'><c:v>7</c:v></c:pt></c:numCache></c:numRef></c:val>"
				+ "</c:ser>");
		PresentationViewController controller = PresentationTest.open(file, new PresentationTest.Listener());
		// the series' bars, in the theme's first accent (c:style 2), inside the frame (40,80)-(280,240) of the 400 x 300 page
		assertTrue(PresentationTest.has(PresentationTest.print(controller, 1), 0xFF4F81BD, 40, 80, 280, 240));
	}

	/** A slide's picture in a metafile, drawn by the presentation's chart context in the bitmap configuration it gives. */
	@Test
	@org.robolectric.annotation.Config(shadows = PresentationTest.NativeHeap.class)
	public void drawsAMetafilePictureOfASlide() throws Exception {
		java.util.zip.ZipFile deck = new java.util.zip.ZipFile(PresentationTest.pptx());
		File file = File.createTempFile("wmf", ".pptx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (ZipEntry entry : java.util.Collections.list(deck.entries())) {
			boolean picture = entry.getName().endsWith(".png");
			zip.putNextEntry(new ZipEntry(entry.getName().replace(".png", ".wmf")));
			zip.write(picture ? MetafileTest.wmf() : new String(deck.getInputStream(entry).readAllBytes(), "UTF-8").replace("image1.png", "image1.wmf").getBytes("UTF-8"));
		}
		zip.close();
		PresentationViewController controller = PresentationTest.open(file, new PresentationTest.Listener());
		// the picture is (20,200)-(60,240) of the 400 x 300 page; the metafile's black square its bottom right quarter
		assertTrue(PresentationTest.has(PresentationTest.print(controller, 2), 0xFF000000, 42, 222, 58, 238));
	}

	/** What no other sheet shows: a date of a workbook whose dates count from 1904 (DATEMODE), an error cell's code. */
	@Test
	public void showsDatesFrom1904AndErrorCodes() throws Exception {
		InternalWorkbook records = InternalWorkbook.createWorkbook();
		((DateWindow1904Record) records.findFirstRecordBySid(DateWindow1904Record.sid)).setWindowing((short) 1);
		HSSFWorkbook wb = HSSFWorkbook.create(records);
		HSSFCellStyle date = wb.createCellStyle();
		date.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));
		HSSFRow row = wb.createSheet("S").createRow(0);
		row.createCell(0).setCellValue(45306);
		row.getCell(0).setCellStyle(date);
		row.createCell(1).setCellErrorValue((byte) 7);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1904.xls");
		OutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		TableView view = view();
		open(view, file, null);
		assertEquals("2028-01-16\t#DIV/0!\n", text(view, 0, 1));
	}

	/** What the BIFF records give: fonts past index 4, XF parents, row heights, column widths, palette. */
	@Test
	public void readsBiffRecordsIntoTheModel() throws Exception {
		File file = xls(RuntimeEnvironment.getApplication().getCacheDir());
		Workbook wb = new Workbook(new FileInputStream(file), null, null);
		assertFalse(wb.isEncrypted());
		Sheet data = wb.getSheet(0);
		assertEquals(600, data.getRow(0).getHeight());
		assertEquals(255, data.getDefaultRowHeight());
		assertEquals(20 * 256, data.getColumnWidth(0));
		assertEquals(3, data.getMaxColumn());
		CellFormat heading = data.getRow(0).getCell(0).getCellFormat();
		FontBuilder bold = BorderStyles.getFont(heading, wb);
		assertEquals(5, bold.index); // fonts 0-3 are POI's defaults and there is no font 4
		assertEquals(700, bold.font.getWeight());
		assertEquals(HSSFColor.RED.index, bold.font.getColor());
		assertNotNull(heading.getParentStyle());
		assertTrue(heading.getParentStyle().record.isStyle());
		assertEquals(0xFFFFFF00, HssfColors.toArgb(wb.getPalette().getColor(BorderStyles.getFillForegroundColor(heading))));
		assertEquals(2, data.getRow(1).getCell(3).getCellType());
		assertEquals(0, data.getRow(1).getCell(3).getResultType());
		assertEquals("B2*2", data.getRow(1).getCell(3).getFormulaText());
		assertNull(data.findRow(2));
	}

	/** Cells drawn in the workbook's own formats: a font colour from a palette slot it redefines, a merged range's fill over the whole range. */
	@Test
	public void drawsFontColorsOfTheWorkbooksPaletteAndMergedFills() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		book.getCustomPalette().setColorAtIndex(HSSFColor.RED.index, (byte) 0, (byte) 128, (byte) 0);
		HSSFFont font = book.createFont();
		font.setColor(HSSFColor.RED.index);
		HSSFCellStyle title = book.createCellStyle();
		title.setFont(font);
		title.setFillForegroundColor(HSSFColor.YELLOW.index);
		title.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		HSSFSheet sheet = book.createSheet("S");
		sheet.createRow(0).createCell(0).setCellValue("Title");
		sheet.getRow(0).getCell(0).setCellStyle(title);
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "palette.xls");
		OutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		SheetGridModel grid = new SheetGridModel(new Workbook(new FileInputStream(file), null, null).getSheet(0));
		CellContext context = new CellContext(RuntimeEnvironment.getApplication());
		CellTextRenderer text = (CellTextRenderer) grid.getCell(grid.getRow(0), 0, 0, null, context);
		ForegroundColorSpan[] colors = text.spannable.getSpans(0, 1, ForegroundColorSpan.class);
		assertEquals(0xFF008000, colors[colors.length - 1].getForegroundColor());
		Bitmap cell = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		grid.getCell(grid.getRow(0), 0, 2, null, context).drawBackground(new Canvas(cell), new Rect(2, 2, 8, 8));
		assertEquals(0xFFFFFF00, cell.getPixel(5, 5));
	}

	/** A one-sheet workbook "S" of the given sheetData, with a bare styles part. */
	static File book(File file, String sheetData) throws Exception {
		zip(file, "_rels/.rels", rels(rel("rId1", "officeDocument", "xl/workbook.xml")),
				"xl/workbook.xml", "<workbook xmlns='" + MAIN + "' xmlns:r='" + REL + "'><sheets><sheet name='S' sheetId='1' r:id='rId1'/></sheets></workbook>",
				"xl/_rels/workbook.xml.rels", rels(rel("rId1", "worksheet", "worksheets/sheet1.xml"), rel("rId2", "styles", "styles.xml")),
				"xl/styles.xml", "<styleSheet xmlns='" + MAIN + "'/>",
				"xl/worksheets/sheet1.xml", "<worksheet xmlns='" + MAIN + "'><sheetData>" + sheetData + "</sheetData></worksheet>");
		return file;
	}

	/** Cells without their optional r attribute follow the cell before them in the row. */
	@Test
	public void readsCellsWithoutTheirReference() throws Exception {
		File file = book(new File(RuntimeEnvironment.getApplication().getCacheDir(), "noref.xlsx"),
				"<row r='1'><c t='inlineStr'><is><t>Tea</t></is></c><c><v>80</v></c></row>");
		TableView view = view();
		assertTrue(open(view, file, null).loaded);
		assertEquals("Tea\t80\n", text(view, 0, 1));
	}

	/** A cell's font without its own size (sz) takes the size of the font its cell style gives it, bold or not. */
	@Test
	public void aFontWithoutASizeTakesItsStylesSize() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "nosize.xlsx");
		zip(file, "_rels/.rels", rels(rel("rId1", "officeDocument", "xl/workbook.xml")),
				"xl/workbook.xml", "<workbook xmlns='" + MAIN + "' xmlns:r='" + REL + "'><sheets><sheet name='S' sheetId='1' r:id='rId1'/></sheets></workbook>",
				"xl/_rels/workbook.xml.rels", rels(rel("rId1", "worksheet", "worksheets/sheet1.xml"), rel("rId2", "styles", "styles.xml")),
				"xl/styles.xml", "<styleSheet xmlns='" + MAIN + "'><fonts><font><sz val='11'/><name val='Calibri'/></font>"
						+ "<font><sz val='20'/><name val='Arial'/></font><font><b/><name val='Arial'/></font></fonts>"
						+ "<fills><fill><patternFill patternType='none'/></fill></fills><borders><border/></borders>"
						+ "<cellStyleXfs><xf fontId='0'/><xf fontId='1'/></cellStyleXfs>"
						+ "<cellXfs><xf fontId='0' xfId='0'/><xf fontId='2' xfId='1' applyFont='1'/></cellXfs></styleSheet>",
				"xl/worksheets/sheet1.xml", "<worksheet xmlns='" + MAIN + "'><sheetData><row r='1'><c r='A1' s='1'><v>7</v></c></row></sheetData></worksheet>");
		TableView view = view();
		assertTrue(open(view, file, null).loaded);
		Sheet sheet = view.getSheet();
		FontBuilder font = BorderStyles.getFont(sheet.getRow(0).getCell(0).getCellFormat(), sheet.getWorkbook());
		assertEquals(700, font.font.getWeight());
		assertEquals(400, font.font.getHeight());
	}

	/** A smaller encrypted workbook opened after a larger one shows its own cells. */
	@Test
	public void opensASmallerPasswordProtectedXlsxAfterALargerOne() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File large = new File(dir, "large.xlsx"), small = new File(dir, "small.xlsx");
		OutputStream out = EncryptedPackageOutputStream.create("secret", large);
		out.write(java.nio.file.Files.readAllBytes(xlsx(dir).toPath()));
		out.close();
		out = EncryptedPackageOutputStream.create("secret", small);
		out.write(java.nio.file.Files.readAllBytes(book(new File(dir, "plain.xlsx"), "<row r='1'><c r='A1'><v>7</v></c></row>").toPath()));
		out.close();
		assertTrue(open(view(), large, "secret").loaded);
		TableView view = view();
		Load load = open(view, small, "secret");
		assertNull(load.error);
		assertEquals("7\n", text(view, 0, 0));
	}

	/** A picture placed by a one-cell anchor, as openpyxl writes one: it is loaded, from its cell to the size its extent gives. */
	@Test
	public void opensAnXlsxPictureWithAOneCellAnchor() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.xlsx");
		zip(file, "_rels/.rels", rels(rel("rId1", "officeDocument", "xl/workbook.xml")),
				"xl/workbook.xml", "<workbook xmlns='" + MAIN + "' xmlns:r='" + REL + "'><sheets><sheet name='S' sheetId='1' r:id='rId1'/></sheets></workbook>",
				"xl/_rels/workbook.xml.rels", rels(rel("rId1", "worksheet", "worksheets/sheet1.xml"), rel("rId2", "styles", "styles.xml")),
				"xl/styles.xml", "<styleSheet xmlns='" + MAIN + "'><fonts><font><sz val='11'/><name val='Calibri'/></font></fonts>"
						+ "<fills><fill><patternFill patternType='none'/></fill></fills><borders><border/></borders>"
						+ "<cellXfs><xf numFmtId='0' fontId='0' fillId='0' borderId='0'/></cellXfs></styleSheet>",
				"xl/worksheets/sheet1.xml", "<worksheet xmlns='" + MAIN + "' xmlns:r='" + REL + "'><sheetData/><drawing r:id='rId1'/></worksheet>",
				"xl/worksheets/_rels/sheet1.xml.rels", rels(rel("rId1", "drawing", "../drawings/drawing1.xml")),
				"xl/drawings/drawing1.xml", "<xdr:wsDr xmlns:xdr='http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing'"
						+ " xmlns:a='http://schemas.openxmlformats.org/drawingml/2006/main' xmlns:r='" + REL + "'>"
						+ "<xdr:oneCellAnchor><xdr:from><xdr:col>1</xdr:col><xdr:colOff>0</xdr:colOff><xdr:row>1</xdr:row><xdr:rowOff>0</xdr:rowOff></xdr:from>"
						+ "<xdr:ext cx='952500' cy='476250'/><xdr:pic><xdr:nvPicPr><xdr:cNvPr id='1' name='Image 1'/><xdr:cNvPicPr/></xdr:nvPicPr>"
						+ "<xdr:blipFill><a:blip r:embed='rId1'/></xdr:blipFill><xdr:spPr><a:prstGeom prst='rect'/></xdr:spPr></xdr:pic><xdr:clientData/></xdr:oneCellAnchor></xdr:wsDr>",
				"xl/drawings/_rels/drawing1.xml.rels", rels(rel("rId1", "image", "../media/image1.png")));
		TableView view = view();
		Load load = open(view, file, null);
		assertTrue(String.valueOf(load.error), load.loaded);
		assertEquals(1, view.getSheet().getDrawingManager().objects.size());
		PictureEntry picture = (PictureEntry) view.getSheet().getDrawingManager().objects.get(0);
		assertTrue(Arrays.equals(PNG, picture.getPicture().data.getBytes()));
		ChartOptions anchor = picture.anchor;
		assertEquals(1, anchor.col1);
		assertEquals(1, anchor.row1);
		// it ends to the right of and below B2's top left corner, not back at A1
		assertTrue(anchor.col2 + " " + anchor.dx2, anchor.col2 + anchor.dx2 / 1024f > 1 + anchor.dx1 / 1024f);
		assertTrue(anchor.row2 + " " + anchor.dy2, anchor.row2 + anchor.dy2 / 256f > 1 + anchor.dy1 / 256f);
	}

	/** A chart whose title is a cell reference (c:tx with c:strRef, as LibreOffice writes it) still reaches its sheet. */
	@Test
	public void aChartTitledByACellReferenceReachesItsSheet() throws Exception {
		TableView view = view();
		assertTrue(open(view, withChart("titled.xlsx", "<c:rich><p><r><t>Prices</t></r></p></c:rich>", "<c:strRef><c:f>Data!$B$1</c:f></c:strRef>"), null).loaded);
		assertEquals(1, view.getSheet().getChartCount());
	}

	/** A series on a name after its workbook ([0]!Prices) binds no cells and its chart stays; an empty reference binds none either. */
	@Test
	public void aChartOnANamedRangeStaysAndAnEmptyReferenceBindsNoCells() throws Exception {
		TableView view = view();
		assertTrue(open(view, withChart("named.xlsx", "<c:f>Data!$B$2:$B$3</c:f>", "<c:f>[0]!Prices</c:f>"), null).loaded);
		assertEquals(1, view.getSheet().getChartCount());
		assertNull(CellRange3.parse("", view.getSheet().getWorkbook()));
	}

	/** The xlsx above, its chart part's text from replaced by to. */
	static File withChart(String name, String from, String to) throws Exception {
		java.util.zip.ZipFile book = new java.util.zip.ZipFile(xlsx(RuntimeEnvironment.getApplication().getCacheDir()));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (ZipEntry entry : java.util.Collections.list(book.entries())) {
			byte[] part = book.getInputStream(entry).readAllBytes();
			zip.putNextEntry(new ZipEntry(entry.getName()));
			zip.write(!entry.getName().endsWith("chart1.xml") ? part : new String(part, "UTF-8").replace(from, to).getBytes("UTF-8"));
		}
		zip.close();
		return file;
	}

	/** A stacked bar chart on a slide: its axis starts low enough for the first series, whose bars stay inside the chart's frame (40,80)-(280,240). */
	@Test
	@org.robolectric.annotation.Config(shadows = PresentationTest.NativeHeap.class)
	public void drawsAStackedBarChartsFirstSeriesInsideItsFrame() throws Exception {
		// series 1 (100, 110) under series 2 (300, 310): the smallest stack is 400
		String ser = "<c:ser><c:idx val='%d'/><c:val><c:numRef><c:f>Sheet1!$B$2:$B$3</c:f><c:numCache><c:pt idx='0'><c:v>%d</c:v></c:pt><c:pt idx='1'><c:v>%d</c:v></c:pt></c:numCache></c:numRef></c:val></c:ser>";
		File file = deckWithChart("<c:barDir val='bar'/><c:grouping val='stacked'/>" + String.format(ser, 0, 100, 110) + String.format(ser, 1, 300, 310));
		Bitmap page = PresentationTest.print(PresentationTest.open(file, new PresentationTest.Listener()), 1);
		assertTrue(PresentationTest.has(page, 0xFF4F81BD, 40, 80, 280, 240));
		assertFalse(PresentationTest.has(page, 0xFF4F81BD, 0, 80, 38, 240));
	}
}
