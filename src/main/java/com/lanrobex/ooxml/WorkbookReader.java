package com.lanrobex.ooxml;

import com.lanrobex.internal.CellHyperlink;
import com.lanrobex.sdk.LoadListener;

import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherRecordFactory;
import org.apache.poi.ddf.EscherSimpleProperty;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BlankRecord;
import org.apache.poi.hssf.record.BoolErrRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.CellValueRecordInterface;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.CommonObjectDataSubRecord;
import org.apache.poi.hssf.record.ContinueRecord;
import org.apache.poi.hssf.record.DateWindow1904Record;
import org.apache.poi.hssf.record.DefaultColWidthRecord;
import org.apache.poi.hssf.record.DefaultRowHeightRecord;
import org.apache.poi.hssf.record.DrawingGroupRecord;
import org.apache.poi.hssf.record.DrawingRecord;
import org.apache.poi.hssf.record.EOFRecord;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.ExternSheetRecord;
import org.apache.poi.hssf.record.FontRecord;
import org.apache.poi.hssf.record.FormatRecord;
import org.apache.poi.hssf.record.FormulaRecord;
import org.apache.poi.hssf.record.HyperlinkRecord;
import org.apache.poi.hssf.record.LabelRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.MergeCellsRecord;
import org.apache.poi.hssf.record.NoteRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.ObjRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.PaneRecord;
import org.apache.poi.hssf.record.ProtectRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordFactory;
import org.apache.poi.hssf.record.RowRecord;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.StringRecord;
import org.apache.poi.hssf.record.SubRecord;
import org.apache.poi.hssf.record.TextObjectRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.chart.LinkedDataRecord;
import org.apache.poi.hssf.record.chart.SeriesRecord;
import org.apache.poi.hssf.record.chart.SeriesTextRecord;
import org.apache.poi.hssf.record.common.UnicodeString;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.ptg.Area3DPtg;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.Ref3DPtg;
import org.apache.poi.ss.formula.ptg.RefPtgBase;
import org.apache.poi.ss.util.CellRangeAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

/**
 * Reads a binary workbook (BIFF8, MS-XLS): the Workbook stream of its compound file, decrypted
 * when a FILEPASS record follows the first BOF (RC4 or CryptoAPI RC4 keyed for each 1024-byte
 * block of the stream, with the password PasswordSetter holds, else Excel's default one), then its
 * records into a Workbook: sheets, cell formats, fonts, palette, number formats, cells with their
 * values, rows and columns, merged ranges, frozen panes, comments, hyperlinks and pictures.
 */
public class WorkbookReader {
	private static final String DEFAULT_PASSWORD = "VelvetSweatshop";
	private static final int BOF = 0x809, FILEPASS = 0x2F, BOUNDSHEET = 0x85;
	/** Records that stay plain in an encrypted stream: BOF, FILEPASS, INTERFACEHDR, FILELOCK, USREXCL, RRDINFO, RRDHEAD. */
	private static final int[] PLAIN = {BOF, FILEPASS, 0xE1, 0x195, 0x194, 0x196, 0x138};
	private static final int OBJECT_COMMENT = 0x19, OBJECT_CHART = 5;

	private final InputStream file;

	public WorkbookReader(InputStream file) {
		this.file = file;
	}

	/** The Workbook stream of the compound file. */
	public InputStream read() throws IOException {
		DocumentInputStream in = new POIFSFileSystem(file).createDocumentInputStream("Workbook");
		byte[] data = new byte[in.available()];
		in.readFully(data);
		in.close();
		return new ByteArrayInputStream(data);
	}

	private static int u16(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
	}

	/** Fills the workbook from its stream; with checkOnly only whether it is encrypted. */
	void load(Workbook wb, InputStream stream, boolean checkOnly, LoadListener listener) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = stream.read(buffer)) > 0; ) {
			bytes.write(buffer, 0, n);
		}
		byte[] data = bytes.toByteArray();
		int filePass = 4 + u16(data, 2);
		wb.encrypted = data.length >= filePass + 4 && u16(data, filePass) == FILEPASS;
		if (checkOnly) {
			return;
		}
		if (wb.encrypted) {
			data = decrypt(data, filePass);
		}
		List<Record> records = RecordFactory.createRecords(new ByteArrayInputStream(data));
		new RecordWalk(wb, listener).walk(records);
	}

	/**
	 * The stream with the records after FILEPASS decrypted and FILEPASS left out. Record headers,
	 * the records of PLAIN and the sheet position at the start of BOUNDSHEET stay as they are; the
	 * key stream still runs over them, block by block of the stream's offsets.
	 */
	private static byte[] decrypt(byte[] data, int filePass) throws IOException {
		int length = u16(data, filePass + 2);
		if (u16(data, filePass + 4) != 1) {
			throw new UnsupportedEncryptionException(); // XOR obfuscation
		}
		String password = PasswordSetter.getPassword();
		Rc4Cipher cipher;
		try {
			cipher = DecryptorFactory.openDecryptor(new ByteArrayInputStream(data, filePass + 6, length - 2),
					password != null ? password : DEFAULT_PASSWORD);
		} catch (EncryptedDocumentException e) {
			throw new WrongPasswordException(e);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		out.write(data, 0, filePass);
		for (int p = filePass + 4 + length; p + 4 <= data.length; ) {
			int sid = u16(data, p);
			int n = Math.min(u16(data, p + 2), data.length - p - 4);
			byte[] record = Arrays.copyOfRange(data, p, p + 4 + n);
			int plain = sid == BOUNDSHEET ? 4 : 0;
			for (int s : PLAIN) {
				if (s == sid) {
					plain = n;
				}
			}
			for (int from = 4 + plain, offset = p + from; from < record.length; ) {
				int count = Math.min(record.length - from, 1024 - (offset & 1023));
				cipher.setBlock(offset >> 10);
				cipher.skip(offset & 1023);
				cipher.process(record, from, count);
				from += count;
				offset += count;
			}
			out.write(record);
			p += 4 + n;
		}
		return out.toByteArray();
	}

	/** One pass over the records: the globals substream, then one substream per sheet. */
	private static final class RecordWalk {
		private final Workbook wb;
		private final LoadListener listener;
		private SSTRecord sst;
		private Sheet sheet;
		private int sheetIndex = -1;
		private int depth;
		private boolean globalsDone;
		private Cell formulaCell;
		private boolean frozen;
		private int lastObjectId = -1;
		private boolean lastWasDrawing;
		private final Map<Integer, String> noteTexts = new HashMap<Integer, String>();
		private final ByteArrayOutputStream drawing = new ByteArrayOutputStream();
		/** The object types (ftCmo) of the sheet's OBJ records, in the order of their anchored shapes. */
		private final List<Integer> objectTypes = new ArrayList<Integer>();
		private ExternSheetRecord externSheets;
		/** The chart of the embedded chart substream being read. */
		private SheetChart chart;
		/** Its BEGIN/END nesting, the levels of its open SERIES and TEXT (-1: none), the last SERIESTEXT. */
		private int chartLevel, seriesLevel = -1, textLevel = -1;
		private String chartText;
		/** Series named by a cell, and that cell (sheet, row, column), named once every sheet is read. */
		private final List<SeriesSettings> namedSeries = new ArrayList<SeriesSettings>();
		private final List<int[]> nameCells = new ArrayList<int[]>();

		RecordWalk(Workbook wb, LoadListener listener) {
			this.wb = wb;
			this.listener = listener;
		}

		void walk(List<Record> records) throws IOException {
			for (Record r : records) {
				if (r instanceof BOFRecord) {
					if (++depth == 1 && globalsDone) {
						startSheet(((BOFRecord) r).getType());
					} else if (depth == 2 && sheet != null) {
						chart = new SheetChart();
					}
				} else if (r instanceof EOFRecord) {
					if (--depth == 0 && globalsDone) {
						endSheet();
					} else if (depth == 0) {
						endGlobals();
					} else if (depth == 1 && chart != null) {
						sheet.addChart(chart);
						chart = null;
					}
				} else if (depth == 1 && !globalsDone) {
					global(r);
				} else if (depth == 1 && sheet != null) {
					sheetRecord(r);
				} else if (depth == 2 && chart != null) {
					chartRecord(r);
				}
			}
			for (int i = 0; i < namedSeries.size(); i++) {
				int[] at = nameCells.get(i);
				Sheet named = wb.getSheet(at[0]);
				SheetRow row = named == null ? null : named.getRow(at[1]);
				Cell cell = row == null ? null : row.getCell(at[2]);
				if (cell != null) {
					namedSeries.get(i).setName(cell.getStringValue());
				}
			}
			if (listener != null) {
				listener.onProgressChanged(10000);
			}
		}

		private void global(Record r) throws IOException {
			if (r instanceof BoundSheetRecord) {
				wb.addSheet(((BoundSheetRecord) r).getSheetname());
			} else if (r instanceof FontRecord) {
				wb.addFont(new CellFont((FontRecord) r));
			} else if (r instanceof FormatRecord) {
				FormatRecord format = (FormatRecord) r;
				wb.numberFormats.codes.put(format.getIndexCode(), format.getFormatString());
			} else if (r instanceof ExtendedFormatRecord) {
				wb.addFormat(new XfRecord((ExtendedFormatRecord) r));
			} else if (r instanceof PaletteRecord) {
				wb.palette.colorTable = (PaletteRecord) r;
			} else if (r instanceof SSTRecord) {
				sst = (SSTRecord) r;
			} else if (r instanceof DateWindow1904Record) {
				wb.date1904 = ((DateWindow1904Record) r).getWindowing() == 1;
			} else if (r instanceof ExternSheetRecord) {
				externSheets = (ExternSheetRecord) r;
			} else if (r instanceof DrawingGroupRecord) {
				readPictures(((DrawingGroupRecord) r).getRawData());
			}
		}

		/** Cell formats inherit from their style formats. */
		private void endGlobals() {
			globalsDone = true;
			for (CellFormat format : wb.formats) {
				int parent = format.record.xf.getParentIndex();
				if (!format.record.isStyle() && parent < wb.formats.size()) {
					format.parent = wb.formats.get(parent);
				}
			}
		}

		private void startSheet(int type) {
			sheet = wb.getSheet(++sheetIndex);
			if (sheet != null) {
				sheet.setChartSheet(type == BOFRecord.TYPE_CHART);
			}
		}

		private void endSheet() {
			if (sheet != null && drawing.size() > 0) {
				readDrawing(drawing.toByteArray());
			}
			drawing.reset();
			objectTypes.clear();
			noteTexts.clear();
			frozen = false;
			if (listener != null && sheet != null) {
				listener.onProgressChanged(10000 * (sheetIndex + 1) / (wb.getSheetCount() + 1));
			}
		}

		private Cell cell(CellValueRecordInterface r) {
			Cell cell = cell(r.getRow(), r.getColumn());
			cell.setFormat(wb.getCellFormat(r.getXFIndex()));
			return cell;
		}

		private Cell cell(int row, int column) {
			SheetRow r = sheet.findRow(row);
			if (r == null) {
				r = sheet.createRow(row);
			}
			Cell cell = r.findCell(column);
			return cell != null ? cell : r.createCell(column);
		}

		private void sheetRecord(Record r) {
			boolean drawingRecord = r instanceof DrawingRecord;
			if (drawingRecord) {
				byte[] data = ((DrawingRecord) r).getData();
				drawing.write(data, 0, data.length);
			} else if (r instanceof ContinueRecord && lastWasDrawing) {
				byte[] data = ((ContinueRecord) r).getData();
				drawing.write(data, 0, data.length);
				drawingRecord = true;
			} else if (r instanceof LabelSSTRecord) {
				UnicodeString s = sst.getString(((LabelSSTRecord) r).getSSTIndex());
				int[] starts = new int[s.getFormatRunCount()];
				short[] fonts = new short[starts.length];
				for (int i = 0; i < starts.length; i++) {
					starts[i] = s.getFormatRun(i).getCharacterPos();
					fonts[i] = s.getFormatRun(i).getFontIndex();
				}
				cell((CellValueRecordInterface) r).setRichText(new RichText(s.getString(), starts, fonts));
			} else if (r instanceof LabelRecord) {
				cell((CellValueRecordInterface) r).setRichText(new RichText(((LabelRecord) r).getValue()));
			} else if (r instanceof NumberRecord) {
				cell((CellValueRecordInterface) r).setNumber(((NumberRecord) r).getValue());
			} else if (r instanceof BlankRecord) {
				cell((CellValueRecordInterface) r);
			} else if (r instanceof BoolErrRecord) {
				BoolErrRecord b = (BoolErrRecord) r;
				if (b.isBoolean()) {
					cell(b).setBoolean(b.getBooleanValue());
				} else {
					cell(b).setErrorCode(b.getErrorValue());
				}
			} else if (r instanceof FormulaRecord) {
				formula((FormulaRecord) r);
			} else if (r instanceof StringRecord && formulaCell != null) {
				formulaCell.setRichText(new RichText(((StringRecord) r).getString()));
			} else if (r instanceof RowRecord) {
				RowRecord rr = (RowRecord) r;
				SheetRow row = sheet.findRow(rr.getRowNumber());
				if (row == null) {
					row = sheet.createRow(rr.getRowNumber());
				}
				if ((rr.getHeight() & 0x8000) == 0) {
					row.setHeight((rr.getHeight() & 0x7FFF) / 20f);
				}
				row.hidden = rr.getZeroHeight();
				row.setOutlineLevel(rr.getOutlineLevel());
				if (rr.getFormatted()) {
					row.setFormat(wb.getCellFormat(rr.getXFIndex()));
				}
			} else if (r instanceof ColumnInfoRecord) {
				ColumnInfoRecord c = (ColumnInfoRecord) r;
				for (int column = c.getFirstColumn(); column <= Math.min(c.getLastColumn(), 255); column++) {
					sheet.setColumnWidth(column, c.getColumnWidth());
					if (c.getHidden()) {
						sheet.hiddenColumns.add(column);
					}
				}
			} else if (r instanceof DefaultColWidthRecord) {
				sheet.setDefaultColumnWidth(((DefaultColWidthRecord) r).getColWidth());
			} else if (r instanceof DefaultRowHeightRecord) {
				sheet.setDefaultRowHeight(((DefaultRowHeightRecord) r).getRowHeight() / 20f);
			} else if (r instanceof MergeCellsRecord) {
				MergeCellsRecord m = (MergeCellsRecord) r;
				for (int i = 0; i < m.getNumAreas(); i++) {
					CellRangeAddress a = m.getAreaAt(i);
					sheet.addMergedRange(new CellRangeRecord(a.getFirstRow(), a.getLastRow(), a.getFirstColumn(), a.getLastColumn()));
				}
			} else if (r instanceof WindowTwoRecord) {
				sheet.setShowGridLines(((WindowTwoRecord) r).getDisplayGridlines());
				frozen = ((WindowTwoRecord) r).getFreezePanes();
			} else if (r instanceof PaneRecord && frozen) {
				PaneRecord p = (PaneRecord) r;
				sheet.setFrozenPane(p.getX(), p.getY(), p.getLeftColumn(), p.getTopRow());
			} else if (r instanceof ProtectRecord) {
				sheet.protectedSheet = ((ProtectRecord) r).getProtect();
			} else if (r instanceof HyperlinkRecord) {
				HyperlinkRecord h = (HyperlinkRecord) r;
				Cell cell = cell(h.getFirstRow(), h.getFirstColumn());
				cell.hyperlink = new CellHyperlink();
				cell.hyperlink.address = h.getAddress();
			} else if (r instanceof ObjRecord) {
				lastObjectId = -1;
				for (SubRecord sub : ((ObjRecord) r).getSubRecords()) {
					if (sub instanceof CommonObjectDataSubRecord) {
						objectTypes.add((int) ((CommonObjectDataSubRecord) sub).getObjectType());
					}
					if (sub instanceof CommonObjectDataSubRecord
							&& ((CommonObjectDataSubRecord) sub).getObjectType() == OBJECT_COMMENT) {
						lastObjectId = ((CommonObjectDataSubRecord) sub).getObjectId();
					}
				}
			} else if (r instanceof TextObjectRecord && lastObjectId >= 0) {
				noteTexts.put(lastObjectId, ((TextObjectRecord) r).getStr().getString());
			} else if (r instanceof NoteRecord) {
				NoteRecord note = (NoteRecord) r;
				String text = noteTexts.get(note.getShapeId());
				if (text != null) {
					cell(note.getRow(), note.getColumn()).setValue(new TextValue(text));
				}
			}
			lastWasDrawing = drawingRecord;
		}

		/**
		 * A record of an embedded chart (MS-XLS 2.1.7.20.3): a SERIES starts a series, its AI
		 * records link its name to a cell, its values and categories to worksheet ranges, a
		 * SERIESTEXT in it names it; a TEXT's SERIESTEXT is the chart's title where its OBJECTLINK
		 * links it to the chart (1); the chart group's type record (BAR with its transpose, stacked
		 * and 100% flags, LINE, PIE, AREA) gives the chart's shape.
		 */
		private void chartRecord(Record r) {
			if (r.getSid() == 0x1033) { // BEGIN
				chartLevel++;
			} else if (r.getSid() == 0x1034) { // END
				chartLevel--;
				seriesLevel = chartLevel <= seriesLevel ? -1 : seriesLevel;
				textLevel = chartLevel <= textLevel ? -1 : textLevel;
			} else if (r.getSid() == 0x1025) { // TEXT
				textLevel = chartLevel;
				chartText = null;
			} else if (r instanceof SeriesTextRecord) {
				chartText = ((SeriesTextRecord) r).getText();
				if (textLevel < 0 && seriesLevel >= 0) {
					chart.setSeriesName(chartText);
				}
			} else if (r.getSid() == 0x1027 && textLevel >= 0 && r.serialize()[4] == 1) { // OBJECTLINK to the chart
				chart.setTitle(chartText);
			} else if (r instanceof SeriesRecord) {
				chart.addSeries();
				seriesLevel = chartLevel;
			} else if (r instanceof LinkedDataRecord) {
				LinkedDataRecord ai = (LinkedDataRecord) r;
				Ptg[] link = ai.getFormulaOfLink();
				if (ai.getLinkType() == LinkedDataRecord.LINK_TYPE_TITLE_OR_TEXT && textLevel < 0 && seriesLevel >= 0
						&& link.length == 1 && link[0] instanceof RefPtgBase) {
					RefPtgBase ref = (RefPtgBase) link[0];
					namedSeries.add(chart.getSeries(chart.getLastSeriesIndex()));
					nameCells.add(new int[] {ref instanceof Ref3DPtg && externSheets != null
							? externSheets.getFirstSheetIndexFromRefIndex(((Ref3DPtg) ref).getExternSheetIndex()) : sheetIndex,
							ref.getRow(), ref.getColumn()});
				}
				if (ai.getReferenceType() != LinkedDataRecord.REFERENCE_TYPE_WORKSHEET || link.length != 1 || !(link[0] instanceof AreaPtgBase)) {
					return;
				}
				AreaPtgBase area = (AreaPtgBase) link[0];
				int sheetIndex = area instanceof Area3DPtg && externSheets != null
						? externSheets.getFirstSheetIndexFromRefIndex(((Area3DPtg) area).getExternSheetIndex()) : this.sheetIndex;
				CellRangeRecord range = new CellRangeRecord(area.getFirstColumn(), area.getLastColumn(), area.getFirstRow(), area.getLastRow(), sheetIndex);
				if (ai.getLinkType() == LinkedDataRecord.LINK_TYPE_VALUES) {
					chart.setValueFormat(range);
				} else if (ai.getLinkType() == LinkedDataRecord.LINK_TYPE_CATEGORIES) {
					chart.setLabelFormat(range);
				}
			} else if (r.getSid() == 0x1017) {
				int flags = r.serialize()[8]; // after the record header, pcOverlap and pcGap
				chart.setShape((short) ((flags & 1) != 0 ? 4 : 6));
				chart.setLegendEnabled((flags & 6) != 0);
				chart.setLegendOverlay((flags & 4) != 0);
			} else if (r.getSid() == 0x1018) {
				chart.setShape((short) 0);
			} else if (r.getSid() == 0x1019) {
				chart.setShape((short) 3);
			} else if (r.getSid() == 0x101A) {
				chart.setShape((short) 5);
			}
		}

		/** A formula cell with its cached result; a text result follows in a STRING record. */
		private void formula(FormulaRecord f) {
			Cell cell = cell(f);
			String text;
			try {
				text = FormulaRenderer.toFormulaString(null, f.getParsedExpression());
			} catch (RuntimeException e) {
				text = ""; // shared formulas and references to other sheets need the whole workbook
			}
			cell.setFormula(text);
			formulaCell = null;
			switch (f.getCachedResultType()) {
			case 0:
				cell.setNumber(f.getValue());
				break;
			case 1:
				cell.setRichText(new RichText(""));
				formulaCell = cell;
				break;
			case 4:
				cell.setBoolean(f.getCachedBooleanValue());
				break;
			case 5:
				cell.setErrorCode((byte) f.getCachedErrorValue());
				break;
			default:
				break;
			}
		}

		private static List<EscherRecord> escherRecords(byte[] data) {
			EscherRecordFactory factory = new DefaultEscherRecordFactory();
			List<EscherRecord> records = new ArrayList<EscherRecord>();
			for (int pos = 0; pos + 8 <= data.length; ) {
				EscherRecord record = factory.createRecord(data, pos);
				pos += record.fillFields(data, pos, factory);
				records.add(record);
			}
			return records;
		}

		/** The blip store of the drawing group: picture n of the workbook is its entry n. */
		private void readPictures(byte[] data) throws IOException {
			for (EscherRecord record : escherRecords(data)) {
				for (EscherRecord store : record.getChildRecords()) {
					if (store.getRecordId() != EscherContainerRecord.BSTORE_CONTAINER) {
						continue;
					}
					for (EscherRecord entry : store.getChildRecords()) {
						EscherBSERecord bse = (EscherBSERecord) entry;
						EscherBlipRecord blip = bse.getBlipRecord();
						wb.addPicture(blip == null ? new byte[0] : image(blip), bse.getBlipTypeWin32());
					}
				}
			}
		}

		/**
		 * A bitmap blip's image, or a metafile blip's metafile: after one or two 16-byte uids and
		 * a 34-byte header whose byte 32 is 0 when the metafile is deflated.
		 */
		private static byte[] image(EscherBlipRecord blip) throws IOException {
			byte[] body = blip.getPicturedata();
			if (blip instanceof EscherBitmapBlip) {
				return body;
			}
			int start = 16 * ((blip.getOptions() >> 4 & 1) + 1) + 34;
			if (body.length < start) {
				return body;
			}
			if (body[start - 2] != 0) {
				return Arrays.copyOfRange(body, start, body.length);
			}
			InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(body, start, body.length - start));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}

		/**
		 * The sheet's shapes with an anchor: each one with a picture (blip index property 0x104),
		 * and each one whose OBJ is a chart's.
		 */
		private void readDrawing(byte[] data) {
			List<EscherRecord> shapes = new ArrayList<EscherRecord>(escherRecords(data));
			int anchored = 0;
			for (int i = 0; i < shapes.size(); i++) {
				EscherRecord shape = shapes.get(i);
				shapes.addAll(shape.getChildRecords());
				if (shape.getRecordId() != EscherContainerRecord.SP_CONTAINER) {
					continue;
				}
				EscherOptRecord opt = ((EscherContainerRecord) shape).getChildById(EscherOptRecord.RECORD_ID);
				EscherClientAnchorRecord a = ((EscherContainerRecord) shape).getChildById(EscherClientAnchorRecord.RECORD_ID);
				EscherSimpleProperty blip = opt == null ? null : opt.<EscherSimpleProperty>lookup(0x104);
				if (blip != null && a != null) {
					PictureEntry entry = new PictureEntry(null, new ChartOptions(a.getDx1(), a.getDy1(), a.getDx2(), a.getDy2(),
							a.getCol1(), a.getRow1(), a.getCol2(), a.getRow2()));
					entry.pictureIndex = blip.getPropertyValue();
					sheet.getDrawingManager().addShape(entry);
				} else if (a != null && anchored < objectTypes.size() && objectTypes.get(anchored) == OBJECT_CHART) {
					ObjectData object = new ObjectData(null, new ChartOptions(a.getDx1(), a.getDy1(), a.getDx2(), a.getDy2(),
							a.getCol1(), a.getRow1(), a.getCol2(), a.getRow2()));
					object.objectType = OBJECT_CHART;
					sheet.getDrawingManager().addShape(object);
				}
				anchored += a != null ? 1 : 0;
			}
		}
	}
}
