/*
 * Reads one worksheet or chartsheet XML part as a stream of start and end elements and fills a
 * Sheet with rows, cells, column widths, merged ranges, grid-line and frozen-pane settings.
 * onStartElement and onEndElement share parseState, which tracks the current nesting (sheet,
 * sheetData, row, cell, inline string and others) and decides what each element means. Cell text
 * gathered between tags becomes a typed value in applyCellValue when the cell element closes. That
 * step uses the type, column and formula recorded while the cell was open. Drawing relationship
 * ids are collected so callers can read them afterwards through getRelationId and
 * getRelationCount.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class WorksheetPartReader extends BaseXmlParser
{
	protected SharedStringsPart sharedStrings;
	protected StyleSheetParser styles;
	protected Workbook workbook;
	/**
	 * Current position in the element tree: 0 before the root, 1 in worksheet, 2 in sheetData, 3
	 * in sheetViews, 4 in cols, 5 in chartsheet, 6 in mergeCells, 7 in a row, 8 in a sheetView, 10
	 * in a cell, 11 in an inline string, 12 in a rich text run, 13 in a phonetic run.
	 */
	protected int parseState;
	protected Sheet worksheet;
	/**
	 * Row receiving cells. It is null when the row index reached 0xffff or more, which makes
	 * readCellAttributes give every cell of that row no writer.
	 */
	protected SheetRow rowList;
	/**
	 * Zero-based index of the last row opened. It starts at -1, so a first row without an r
	 * attribute becomes row 0.
	 */
	protected int rowIndex;
	/**
	 * Target for the current cell's value, or null when the cell is to be dropped.
	 */
	protected Cell cellWriter;
	/**
	 * Zero-based column of the last cell placed in the row. It is reset to -1 at each row, so a
	 * cell without r lands one column to the right of the previous one.
	 */
	protected int columnIndex;
	/**
	 * Value type of the current cell: 0 boolean, 1 error, 2 inline string, 3 number, 4 shared
	 * string, 5 formula string.
	 */
	protected int cellType;
	protected long sequence;
	protected boolean isSharedString;
	protected ArrayList<String> stringBuffer;
	protected boolean isChartSheet;
	protected long limit2;
	protected long lastCellIndex;
	protected String cellRef;
	protected String sheetName;
	/**
	 * Formula text of the current cell, joined across f elements; null for a plain value.
	 */
	protected String formula;
	/**
	 * Set once a col definition starts past column 50; every later col is then ignored.
	 */
	protected boolean columnsSkipped;
	protected boolean hasDrawing = false;
	/**
	 * Drawing relationship ids in document order, created when the first one is found.
	 */
	protected ArrayList<String> relationIds;

	public WorksheetPartReader(Workbook w, Sheet worksheet,
			SharedStringsPart sharedStrings, StyleSheetParser styles,
			String sheetName)
	{
		// Nothing is stored unless worksheet, w and styles are all non-null. Otherwise the fields
		// keep their defaults, and the null sheetName makes openPart return false.
		if (worksheet != null && w != null && styles != null)
		{
			this.sharedStrings = sharedStrings;
			this.styles = styles;
			this.workbook = w;
			this.worksheet = worksheet;
			this.parseState = 0;
			this.rowIndex = -1;
			this.sequence = 0;
			this.isSharedString = false;
			this.stringBuffer = null;
			this.isChartSheet = false;
			this.limit2 = 5;
			this.lastCellIndex = -1L;
			this.cellRef = null;
			this.sheetName = new String(sheetName);
			this.formula = null;
			this.columnsSkipped = false;
			// onLoaded is called when the closing worksheet or chartsheet element is reached.
			worksheet.setLoading(true);
			this.hasDrawing = false;
			this.relationIds = null;
		}
	}

	/**
	 * @brief Writes cell value.
	 * 
	 * @param string
	 *            The string representation of the cell value
	 */
	private void applyCellValue(String string)
	{
		// Apply string to cell
		if (this.cellWriter != null && string != null)
		{
			// A formula cell stores the formula first and then its cached result. A formula that
			// setFormula rejects only switches the cell to type 2.
			if (this.formula != null)
			{
				// Write formula
				if (this.formula != null)
				{
					try
					{
						this.cellWriter.setFormula(this.formula);
					}
					catch (Exception e)
					{
						this.cellWriter.setType(2);
					}
				}

				String s = string;
				RichText rt = new RichText(s);
				boolean b;
				double value;

				try
				{
					// Boolean cells read the result as an integer, with any nonzero value true.
					// Other types try a double, so "3.5" stores 3.5, and "abc" fails the parse and
					// falls back to rich text.
					if (cellType == 0)
					{
						b = (Integer.valueOf(s).intValue() == 0) ? false : true;
						this.cellWriter.setBoolean(b);
					}
					else
					{
						value = Double.valueOf(s).doubleValue();
						this.cellWriter.setNumber(value);
					}
				}
				catch (Exception e)
				{
					this.cellWriter.setRichText(rt);
				}

			} // End Formula

			else
			{
				// Write values
				int id;

				// The value of a shared-string cell is an index into the shared string list: index
				// 2 takes the third entry, and an index outside the list yields an empty string.
				if (this.isSharedString && this.sharedStrings != null)
				{
					id = Integer.valueOf(string).intValue();
					if (this.sharedStrings.strings != null
							&& id < this.sharedStrings.strings.size() && id >= 0)
					{
						string = this.sharedStrings.strings.get(id);
					}
					else
						string = "";
				} // End Shared String

				// Each branch sets the cell type before parsing, so a parse failure caught below
				// leaves the new type with no value written.
				try
				{
					RichText rt;
					if (this.cellType == 4)
					{ // Shared strings
						this.cellWriter.setType(1);
						rt = new RichText(string);
						this.cellWriter.setRichText(rt);
					}
					else if (this.cellType == 2)
					{ // In-line strings
						this.cellWriter.setType(1);
						rt = new RichText(string);
						this.cellWriter.setRichText(rt);
					}
					else if (this.cellType == 5)
					{ // Formula strings
						this.cellWriter.setType(2);
						rt = new RichText(string);
						this.cellWriter.setRichText(rt);
					}
					else if (this.cellType == 0)
					{ // Boolean is 0 or 1.
						this.cellWriter.setType(4);
						boolean b = (Integer.valueOf(string).intValue() == 0) ? false
								: true;
						this.cellWriter.setBoolean(b);
					}
					else if (this.cellType == 1)
					{ // Error
						this.cellWriter.setType(5);
						byte e = (byte) Integer.valueOf(string).intValue();
						this.cellWriter.setErrorCode(e);
					}
					else if (this.cellType == 3)
					{ // Numeric
						this.cellWriter.setType(0);
						double num = Double.valueOf(string).doubleValue();
						this.cellWriter.setNumber(num);
					}
					else
					{
						// assume String
						this.cellWriter.setType(1);
						rt = new RichText(string);
						this.cellWriter.setRichText(rt);
					}

				}
				catch (Throwable e)
				{
					return;
				}
			}
		}
	}
	
	/**
	 * @brief Converts a string column reference to an integer.
	 * 
	 * Character reference is computed as Excel style letters - i.e. 'AA' comes after 'Z'. 'A' = 0.
	 * Characters other than 'A' to 'Z' are skipped.
	 *
	 * @param str Column reference
	 * @return Zero-based column index
	 */
	private static int parseColumn(String str)
	{
		int columnIndex = 0;
		int len = str.length();

		int i = 0;

		while (i < len)
		{
			int character = str.charAt(i);
			if (character >= 'A' && character <= 'Z')
			{
				columnIndex *= 26;
				columnIndex += (character + 1) - 'A';
			}
			i++;
		}
		// Letters give a one-based value and the decrement makes it zero-based. "AB12" yields
		// 1*26+2 = 28, then 27. A string with no letters yields -1.
		columnIndex--;
		return columnIndex;
	}

	@Override
	protected final boolean openPart()
	{
		if (zipStream != null && sheetName != null)
		{
			// sheetName is passed as the entry name to open in the package.
			return zipStream.openEntry(sheetName);
		}
		return false;
	}

	/**
	 * Indexes follow the order in which drawing elements appeared. Out-of-range indexes, and a
	 * sheet with no drawing, give null.
	 */
	public final String getRelationId(int index)
	{
		if (this.relationIds != null)
		{
			if (index >= 0 && index < this.relationIds.size())
				return relationIds.get(index);
		}
		return null;
	}

	public final int getRelationCount()
	{
		if (this.relationIds != null)
		{
			return this.relationIds.size();
		}
		return 0;
	}

	/*
	 * r attribute = ref (Cell Reference), t attribute = type (Data Type),
	 * s attribute = style index
	 */
	private void readCellAttributes(Attributes attributes)
	{
		String cellTypeString = null, cellRefString = null, cellStyleString = null;
		int colIndex = -1;
		// Cell Writer
		this.cellWriter = null;
		// cellWriter is cleared first, so when there is no current row the cell's value is later
		// dropped by applyCellValue.
		if (this.rowList != null)
		{

			int cellReferenceIndex = attributes.getIndex("r");
			{
				if (-1 != cellReferenceIndex)
					cellRefString = attributes.getValue(cellReferenceIndex);

				int cellTypeIndex = attributes.getIndex("t");
				if (-1 != cellTypeIndex)
				{
					cellTypeString = attributes.getValue(cellTypeIndex);
				}

				int cellIndex = attributes.getIndex("s");
				if (-1 != cellIndex)
				{

					cellStyleString = attributes.getValue(cellIndex);
				}

				// Without r, the cell takes the column after the previous one: after column 3, the
				// next unaddressed cell goes to 4.
				colIndex = (cellRefString != null) ? parseColumn(cellRefString)
						: this.columnIndex + 1;

				// Default type
				this.isSharedString = false;
				// An unrecognised t value leaves cellType as onStartElement set it, which is 3
				// (number).
				if (cellTypeString == null)
				{
					this.cellType = 3;
				}
				// Shared string
				else if ((cellTypeString.compareTo("s") == 0))
				{
					this.isSharedString = true;
					this.cellType = 4;
				} // Boolean type
				else if ((cellTypeString.compareTo("b") == 0))
				{
					this.cellType = 0;
				} // Error type
				else if ((cellTypeString.compareTo("e") == 0))
				{
					this.cellType = 1;
				} // Inline String
				else if ((cellTypeString.compareTo("inlineStr") == 0))
				{
					this.cellType = 2;
				} // Formula
				else if ((cellTypeString.compareTo("str") == 0))
				{
					this.cellType = 5;
				} // Numeric
				else if ((cellTypeString.compareTo("n") == 0))
				{
					this.cellType = 3;
				}

				// Columns 256 and up get no writer, so their values are discarded and columnIndex
				// is not advanced for them.
				if (colIndex < 256)
				{
					this.cellWriter = this.rowList.getCell(colIndex);
					this.columnIndex = colIndex;

					// Assign style, if available.
					if (cellStyleString != null)
					{
						int styleIndex = Integer.valueOf(cellStyleString)
								.intValue();
						// The style index must be below the workbook's style count before the
						// style sheet is asked for it; an out-of-range s is ignored.
						if (styleIndex >= 0 && styleIndex < this.workbook.getStyleCount())
						{
							CellFormat format;
							// Look up the cell format for the style index
							format = this.styles.getCellStyle(styleIndex);
							// Assign format to cell writer
							if (format != null)
							{
								this.cellWriter.setFormat(format);
							}
						}
					}

				}

			}

		}
	}

	private void readDrawingRelation(Attributes attributes)
	{
		// The id is looked up in the relationships namespace, so an id attribute without that
		// namespace is not read.
		int index = attributes.getIndex(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		if (-1 != index)
		{
			String id = attributes.getValue(index);
			if (id != null)
			{
				if (this.relationIds == null)
					this.relationIds = new ArrayList<String>();
				this.relationIds.add(id);
			}
		}
	}

	@Override
	protected final boolean onStartElement(String namespace, String localName,
			Attributes attributes)
	{
		// Each state acts only on the child elements it expects and ignores others. The exception
		// is sheetData, where a non-row element stops parsing.
		switch (this.parseState)
		{
		case 0: // Beginning of parse
			// The root element decides the path: worksheet enters state 1, while chartsheet enters
			// state 5 and marks the sheet as a chart sheet. Any other root leaves the state at 0.
			if (localName.compareTo("worksheet") == 0)
			{
				this.parseState = 1;
			}
			else if (localName.compareTo("chartsheet") == 0)
			{
				this.parseState = 5;
				this.isChartSheet = true;
				if (this.worksheet != null)
				{
					this.worksheet.setChartSheet(true);
				}
			}
			break;
		case 1: // waiting for Sheet children
			if (localName.compareTo("sheetData") == 0)
			{
				this.parseState = 2;
			}
			else if (localName.compareTo("sheetViews") == 0)
			{
				this.parseState = 3;
			}
			else if (localName.compareTo("cols") == 0)
			{
				this.parseState = 4;
			}
			else if (localName.compareTo("mergeCells") == 0)
			{
				this.parseState = 6;
			}
			else if (localName.compareTo("sheetFormatPr") == 0)
			{
				if (this.worksheet != null)
				{
					String value = attributes.getValue("defaultColWidth");
					if (value != null)
					{
						// defaultColWidth is rounded to whole units, so 8.43 becomes 8, while
						// defaultRowHeight keeps its fraction.
						int width = Math.round(Float.valueOf(value).floatValue());
						this.worksheet.setDefaultColumnWidth(width);
					}
					value = attributes.getValue("defaultRowHeight");
					if (value != null)
					{
						float height = Float.valueOf(value).floatValue();
						this.worksheet.setDefaultRowHeight(height);
					}
				}
			}
			else if (localName.compareTo("drawing") == 0)
			{
				// Worksheet and chartsheet roots both record drawing ids through the same helper.
				hasDrawing = true;
				readDrawingRelation(attributes);
			}
			break;
		case 2: // Sheet Data
			if (localName.compareTo("row") == 0)
			{
				// Row state is entered before the index check, so cells are still accepted for a
				// row past the limit; their writer just stays null.
				this.parseState = 7;
				this.rowList = null;
				this.columnIndex = -1;
				int rowIndex = -1;
				int rowIndexIndex = attributes.getIndex("r");
				if (-1 != rowIndexIndex)
				{
					String rowString = attributes.getValue(rowIndexIndex);
					rowIndex = Integer.valueOf(rowString).intValue() - 1;
				}

				int formatIndex = attributes.getIndex("s");
				String style = null;
				if (-1 != formatIndex)
				{
					style = attributes.getValue(formatIndex);
				}

				int customFormatIndex = attributes.getIndex("customFormat");
				boolean hasCustomFormat = false;
				if (-1 != customFormatIndex)
				{
					String customFormat = attributes
							.getValue(customFormatIndex);
					if ("true".equals(customFormat) || "1".equals(customFormat))
					{
						hasCustomFormat = true;
					}
				}

				// Height

				boolean hasHeight = false;
				int heightIndex = attributes.getIndex("ht");
				String heightString = null;
				if (-1 != heightIndex)
				{
					hasHeight = true;
					heightString = attributes.getValue(heightIndex);
				}

				// Create row addresses
				this.rowIndex++;
				// Rows advance by one and jump forward to an explicit r, which is one-based. After
				// row index 2, r="10" gives 9, while r="2" is ignored and gives 3.
				if (rowIndex != -1)
				{
					if (rowIndex > this.rowIndex)
					{
						this.rowIndex = rowIndex;
					}
				}
				// Rows from 0xffff up are not created, which leaves rowList null.
				if (this.rowIndex < 0xffff)
				{
					this.rowList = this.worksheet.getRow(this.rowIndex);
					if (true == hasHeight)
					{
						float height = Float.valueOf(heightString).floatValue();
						this.rowList.setHeight(height);
					}
					// Row style is used only when customFormat is "true" or "1".
					if (hasCustomFormat)
					{
						if (style != null)
						{
							int styleIndex = Integer.valueOf(style).intValue();
							if (styleIndex >= 0
									&& styleIndex < this.workbook.getStyleCount())
							{
								CellFormat format;
								format = this.styles.getCellStyle(styleIndex);
								if (format != null)
								{
									this.rowList.setFormat(format);
								}
							}
						}
					}
				}
			}
			else
			{
				// Any non-row child of sheetData sets EBadXml and returns false.
				this.error = ParseError.EBadXml;
				return false;
			}
			break;
		case 3: // Sheet View
			if (localName.compareTo("sheetView") == 0)
			{
				if (this.worksheet != null)
				{
					int index = attributes.getIndex("showGridLines");
					if (-1 != index)
					{
						// Only the exact value "0" hides grid lines; any other value, or no
						// attribute, shows them.
						if (0 == attributes.getValue(index).compareTo("0"))
						{
							this.worksheet.setShowGridLines(false);
						}
						else
						{
							this.worksheet.setShowGridLines(true);
						}
					}
					else
					{
						this.worksheet.setShowGridLines(true);
					}
				}

				// State 8 lets the pane element inside this sheetView be read, and the state
				// returns to 3 when sheetView ends.
				this.parseState = 8;
			}
			break;
		case 4: // Column definitions
			if (localName.compareTo("col") == 0)
			{
				if (this.worksheet != null && !this.columnsSkipped)
				{
					int min = -1, max = -1, units = -1;
					int index = attributes.getIndex("min");
					if (-1 != index)
					{
						// min and max are one-based in the file and become zero-based here. Width
						// is stored in 1/256 units, so a width of 9.5 gives 2432.
						min = Integer.valueOf(attributes.getValue(index))
								.intValue() - 1;
						index = attributes.getIndex("max");
						if (-1 != index)
						{
							max = Integer.valueOf(attributes.getValue(index))
									.intValue() - 1;
							index = attributes.getIndex("width");
							if (-1 != index)
							{
								units = (int) (Double.valueOf(attributes
										.getValue(index)) * 256.0);

								// A definition starting past column 50 stops
								// all further column widths.
								if (min > 50)
								{
									this.columnsSkipped = true;
									// This break leaves the switch, so the col that trips the
									// limit sets no width either.
									break;
								}

								// Cap columns to 50.
								int span = max - min;
								// With min 0 and max 99, max becomes 50, so 51 columns get the
								// width.
								if (span > 50)
								{
									max = min + 50;
								}
								for (int col = min; col <= max; col++)
								{
									worksheet.setColumnWidth(col, units);
								}
							}
						}

					}
				}
			}
			break;
		case 5: // Chart sheet.
			if (localName.compareTo("drawing") == 0)
			{
				hasDrawing = true;
				readDrawingRelation(attributes);
			}
			break;
		case 6: // Merged cells

			if (localName.compareTo("mergeCell") == 0)
			{
				if (this.worksheet != null)
				{
					// Get reference
					int refIndex = attributes.getIndex("ref");
					if (-1 != refIndex)
					{
						String cellRefString = attributes.getValue(refIndex);
						// Columns past the last one (IV) are clamped to it.
						String[] sections = cellRefString.split(":");
						StringBuffer refBuffer;
						// Both halves are clamped and rejoined with a colon before being parsed
						// into positions. A bad half throws IllegalArgumentException from
						// clampCellRef, which is not caught here.
						String section = clampCellRef(sections[0]);
						String sectionTwo = clampCellRef(sections[1]);
						refBuffer = new StringBuffer(section).append(":");
						refBuffer.append(sectionTwo);
						cellRefString = refBuffer.toString();

						int colonIndex = cellRefString.indexOf(":");

						CellPosition firstRef;

						CellPosition secondRef;
						// Merge at least the first cell.
						if (colonIndex == -1)
						{
							// Not a range reference.
							firstRef = new CellPosition(cellRefString);
							secondRef = firstRef;
						}
						else
						{
							firstRef = new CellPosition(
									cellRefString.substring(0, colonIndex));
							secondRef = new CellPosition(
									cellRefString.substring(colonIndex + 1));
						}
						// CellRangeRecord takes first row, last row, first column and last column,
						// in that order.
						CellRangeRecord cellRange = new CellRangeRecord(
								firstRef.getRow(), secondRef.getRow(), firstRef.getColumn(),
								secondRef.getColumn());
						worksheet.addMergedRange(cellRange);
					}
				}
			}

			break;
		case 7: // Start new Cell
			if (localName.compareTo("c") == 0)
			{
				// cellType and formula are reset before the attributes are read, so nothing
				// carries over from the previous cell.
				this.parseState = 10;
				this.cellType = 3;
				this.formula = null;
				readCellAttributes(attributes);
			}
			break;
		case 8: // Pane
			if (localName.compareTo("pane") == 0)
			{

				if (this.worksheet != null)
				{
					int index = -1;
					index = attributes.getIndex("state");
					boolean asPane = false;
					if (-1 != index)
					{
						String state = attributes.getValue(index);
						// Only frozen and frozenSplit panes are applied; panes that are split
						// without freezing are ignored.
						if (0 == state.compareTo("frozenSplit")
								|| 0 == state.compareTo("frozen"))
						{
							asPane = true;
						}
					}
					if (asPane)
					{
						int columnSplit = 0, rowSplit = 0, leftMostColumn = 0, topRow = -1;
						index = attributes.getIndex("xSplit");
						if (-1 != index)
						{
							columnSplit = Integer.valueOf(
									attributes.getValue(index)).intValue();
						}

						index = attributes.getIndex("ySplit");
						if (-1 != index)
						{
							rowSplit = Integer.valueOf(
									attributes.getValue(index)).intValue();
						}
						index = attributes.getIndex("topLeftCell");
						if (-1 != index)
						{
							// The top row is taken from topLeftCell, or from ySplit when it is
							// missing. xSplit 1, ySplit 2, topLeftCell "B3" gives
							// setFrozenPane(1, 2, 1, 2).
							leftMostColumn = parseColumn(attributes
									.getValue(index));
							topRow = new CellPosition(attributes.getValue(index)).getRow();
						}

						this.worksheet.setFrozenPane(columnSplit, rowSplit, leftMostColumn,
								topRow >= 0 ? topRow : rowSplit);
					}
				}
			}
			break;
		case 10: // In Cell Definition
			// Text of both v and f is gathered, and the end handler tells them apart by the
			// closing tag.
			if (localName.compareTo("v") == 0 || localName.compareTo("f") == 0)
			{
				this.collectingText = true;
			}
			else if (localName.compareTo("is") == 0)
			{
				this.parseState = 11;
			}
			break;
		case 11: // In Inline String in Cell Definition
			if (localName.compareTo("t") == 0)
			{
				this.collectingText = true;

			} // Start of rich text run
			else if (localName.compareTo("r") == 0)
			{
				this.parseState = 12;
			} // Start of Asian phonetic text run
			else if (localName.compareTo("rPh") == 0)
			{
				this.parseState = 13;
			}
			break;
		case 12: // Rich text run
			if (localName.compareTo("t") == 0)
			{
				this.collectingText = true;
			}
			break;
		// Phonetic runs do not turn on text collection, so their t text stays out of the cell
		// value.
		case 13:
			if (localName.compareTo("t") == 0)
			{
			}
			break;
		}

		return true;
	}

	@Override
	protected final boolean onEndElement(String namespace, String localName)
	{
		switch (this.parseState)
		{
		case 0: // Waiting for definition start
			break;
		case 1: // In Sheet Definition - wait for finish
			// onLoaded is called here when the worksheet element closes, and when a chartsheet
			// element closes.
			if (localName.compareTo("worksheet") == 0)
			{
				this.parseState = 0;
				if (this.worksheet != null)
				{
					this.worksheet.onLoaded();
				}
			}
			break;
		case 2: // In sheetData - wait for next row or End Sheet Data
			if (localName.compareTo("sheetData") == 0)
			{
				this.parseState = 1;
			}
			break;
		case 3: // In SheetViews
			if (localName.compareTo("sheetViews") == 0)
			{
				this.parseState = 1;
			}
			break;
		case 4: // In Column Definitions
			if (localName.compareTo("cols") == 0)
			{
				this.parseState = 1;
			}
			break;
		case 5: // In Chartsheet.
			if (localName.compareTo("chartsheet") == 0)
			{
				this.parseState = 0;
				if (this.worksheet != null)
				{
					this.worksheet.onLoaded();
				}
			}
			break;
		case 6: // In mergeCells
			if (localName.compareTo("mergeCells") == 0)
			{
				this.parseState = 1;
			}
			break;
		case 7: // In Row definition - wait for new Cell definition or End Row
				// Definition
			if (localName.compareTo("row") == 0)
			{
				this.parseState = 2;
			}
			break;

		case 8: // In SheetView
			if (localName.compareTo("sheetView") == 0)
			{
				this.parseState = 3;
			}
			break;
		case 10: // In Cell Definition - wait for value or formula

			// The value text is kept until the cell ends
			if (localName.compareTo("v") == 0)
			{
				this.collectingText = false;
				break;
			}
			else if (localName.compareTo("f") == 0)
			{

				this.collectingText = false;
				// Formula text moves into formula and is cleared at the end of this case, so a
				// following v starts with empty text. Several f elements are joined in order.
				if (this.text != null)
				{
					if (this.formula != null)
					{
						this.formula = this.formula.concat(this.text);
					}
					else
					{
						this.formula = new String(this.text);
					}
				}
			}
			else if (localName.compareTo("c") == 0)
			{
				this.parseState = 7;

				// The value is applied before text is cleared below. A cell with no collected text
				// passes null, which applyCellValue ignores.
				applyCellValue(this.text);

			}
			else
			{
				// Other closing tags inside a cell leave the collected text untouched.
				break;
			}
			clearText();

			break;
		case 11: // In Inline String in Cell Definition
			if (localName.compareTo("t") == 0)
			{
				this.collectingText = false;
			}
			else if (localName.compareTo("is") == 0)
			{
				// Text from the inline string stays in text until the cell closes, where it is
				// applied like a v value.
				this.parseState = 10;
			}

			break;
		case 12:
			if (localName.compareTo("t") == 0)
			{
				this.collectingText = false;
			}
			else if (localName.compareTo("r") == 0)
			{
				this.parseState = 11;
			}
			break;
		case 13:
			if (localName.compareTo("t") == 0)
			{
				this.collectingText = false;
			}
			else if (localName.compareTo("rPh") == 0)
			{
				this.parseState = 11;
			}
			break;
		}

		return true;
	}

	/**
	 * Replaces the column letters of a cell reference with the last column (IV) when the
	 * column lies past it.
	 * 
	 * @param cellRef
	 *            Cell reference to check
	 * @return Fixed cell reference
	 */
	private static String clampCellRef(String cellRef)
	{

		int maximumColumn = 255;
		// A reference already marked #REF! is rejected with IllegalArgumentException.
		if (cellRef.endsWith("#REF!"))
		{
			throw new IllegalArgumentException(
					"Cell reference invalid: " + cellRef);
		}
		String theMax = "IV"; // 256 columns
		String[] splits = CellPosition.splitReference(cellRef);
		// splits[1] is taken as the column part, and an empty column part is rejected below.
		String columnPart = splits[1];
		int len = columnPart.length();
		if (len > 0)
		{
			boolean isAbsolute = (columnPart.charAt(0) == '$'
					? true
					: false);
			if (isAbsolute)
			{
				columnPart = columnPart.substring(1);
			}
			int colCode = CellPosition.columnIndex(columnPart);
			// Any column numbered above 255 is replaced with IV, so "XA10" becomes "IV10".
			if (colCode > maximumColumn)
			{
				// A leading '$' stays in place, only the letters are replaced.
				cellRef = cellRef.replace(columnPart, theMax);
			}
		}
		else
		{
			throw new IllegalArgumentException(
					"Invalid Formula cell reference: '" + cellRef + "'");
		}
		return cellRef;
	}
	
	/**
	 * @brief Returns TRUE if a drawing is being used by the sheet.
	 */
	public final boolean hasDrawing()
	{
		// True once a drawing element was seen under either root, even if that element had no
		// relationship id.
		return this.hasDrawing;
	}

}
