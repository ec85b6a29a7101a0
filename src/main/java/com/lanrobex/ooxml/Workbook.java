package com.lanrobex.ooxml;

import com.lanrobex.internal.PictureData;
import com.lanrobex.sdk.LoadListener;

import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.hssf.model.InternalWorkbook;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A spreadsheet as both loaders fill it: its sheets, cell formats (XF) and fonts indexed as in a
 * binary workbook, the colour palette, the custom number formats and the pictures of its drawings.
 */
public class Workbook {
	final List<Sheet> sheets = new ArrayList<Sheet>();
	final List<CellFormat> formats = new ArrayList<CellFormat>();
	final List<FontBuilder> fonts = new ArrayList<FontBuilder>();
	final List<PictureData> pictures = new ArrayList<PictureData>();
	final NumberFormats numberFormats = new NumberFormats();
	private final List<SheetChart> charts = new ArrayList<SheetChart>();
	final Palette palette = new Palette();
	final CacheDirectory cache;
	/** Dates count from 1904 instead of 1900 (a binary workbook's DATEMODE). */
	boolean date1904;
	boolean encrypted;
	private InternalWorkbook internal;
	private Object listener;

	/** An empty workbook that an Office Open XML loader fills; {@code openXml} is true for one. */
	public Workbook(CacheDirectory cache, boolean openXml) throws IOException {
		this.cache = cache;
	}

	/**
	 * Reads the workbook stream of a binary workbook. With {@code checkOnly} only its records up to
	 * an encryption record are read, which is enough for {@link #isEncrypted()}.
	 */
	public Workbook(InputStream stream, boolean checkOnly, CacheDirectory cache) throws IOException {
		this.cache = cache;
		new WorkbookReader(null).load(this, stream, checkOnly, null);
	}

	/** Reads a binary workbook file, reporting progress (0 to 10000) to {@code listener}. */
	public Workbook(FileInputStream file, CacheDirectory cache, LoadListener listener) throws IOException {
		this.cache = cache;
		WorkbookReader reader = new WorkbookReader(file);
		reader.load(this, reader.read(), false, listener);
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	/**
	 * Adds a picture of the given type (2 EMF, 3 WMF, 5 JPEG, 6 PNG, 7 DIB) and returns its 1-based
	 * index, which is also the index of its blip store entry in {@link #getInternalWorkbook()}.
	 */
	public int addPicture(byte[] data, int format) {
		EscherBSERecord bse = new EscherBSERecord();
		bse.setRecordId(EscherBSERecord.RECORD_ID);
		bse.setOptions((short) (format << 4 | 2));
		bse.setBlipTypeWin32((byte) format);
		bse.setBlipTypeMacOS((byte) format);
		bse.setSize(data.length);
		pictures.add(PictureEntry.picture(data, format));
		return getInternalWorkbook().addBSERecord(bse);
	}

	PictureData getPicture(int index) {
		return index >= 1 && index <= pictures.size() ? pictures.get(index - 1) : null;
	}

	public Sheet addSheet() {
		return addSheet("Sheet" + (sheets.size() + 1));
	}

	public Sheet addSheet(String name) {
		Sheet sheet = new Sheet(this, name);
		sheets.add(sheet);
		return sheet;
	}

	/** A new cell format at the next XF index. */
	public CellFormat createCellFormat() {
		return addFormat(new XfRecord());
	}

	CellFormat addFormat(XfRecord record) {
		CellFormat format = new CellFormat(this, (short) formats.size(), record);
		formats.add(format);
		return format;
	}

	/** A new font; as in a binary workbook there is no font at index 4. */
	public FontBuilder createFont() {
		return addFont(new CellFont());
	}

	FontBuilder addFont(CellFont font) {
		FontBuilder builder = new FontBuilder(font, (short) (fonts.size() >= 4 ? fonts.size() + 1 : fonts.size()));
		fonts.add(builder);
		return builder;
	}

	/** The index of the format a cell without its own format shows with. */
	public static int defaultFormatIndex() {
		return 0;
	}

	/** The sheet of that name, matched without regard to case, or null. */
	public ExternSheet findSheet(String name) {
		for (Sheet sheet : sheets) {
			if (sheet.getName().equalsIgnoreCase(name)) {
				return sheet;
			}
		}
		return null;
	}

	public CellFormat getCellFormat(int index) {
		return index >= 0 && index < formats.size() ? formats.get(index) : null;
	}

	/** The font at a binary workbook font index, or null. */
	public FontBuilder getFont(int index) {
		int i = index > 4 ? index - 1 : index;
		return index != 4 && i >= 0 && i < fonts.size() ? fonts.get(i) : null;
	}

	public String getFormatString(int index) {
		return getNumberFormats().getFormatCode((short) index);
	}

	public FormatCodeTable getNumberFormats() {
		return new FormatCodeTable(numberFormats);
	}

	public Palette getPalette() {
		return palette;
	}

	public Sheet getSheet(int index) {
		return index >= 0 && index < sheets.size() ? sheets.get(index) : null;
	}

	public int getSheetCount() {
		return sheets.size();
	}

	public int getSheetIndex(ExternSheet sheet) {
		return sheets.indexOf(sheet);
	}

	public ArrayList<String> getSheetNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (Sheet sheet : sheets) {
			names.add(sheet.getName());
		}
		return names;
	}

	public List<Sheet> getSheets() {
		return sheets;
	}

	public int getStyleCount() {
		return formats.size();
	}

	/** The custom number formats, which {@link FormatCodeTable} reads. */
	public NumberFormats getStyleSheet() {
		return numberFormats;
	}

	public Palette getStyles() {
		return palette;
	}

	public int indexOf(ExternSheet sheet) {
		return sheets.indexOf(sheet);
	}

	/** The sheet index a chart reference names, or -1 when there is no such sheet. */
	public int resolveSheetIndex(int index) {
		return index >= 0 && index < sheets.size() ? index : -1;
	}

	public void setChart(int index, SheetChart chart) {
		while (charts.size() <= index) {
			charts.add(null);
		}
		charts.set(index, chart);
	}

	/** The object told of changes to this workbook; null detaches it. */
	public void setListener(Object listener) {
		this.listener = listener;
	}

	/** The drawing group that keeps the blip store entries of the pictures. */
	public InternalWorkbook getInternalWorkbook() {
		if (internal == null) {
			internal = InternalWorkbook.createWorkbook();
		}
		return internal;
	}
}
