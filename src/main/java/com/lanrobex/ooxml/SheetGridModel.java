/*
 * Backs a grid view with one Sheet, turning its cells into CellDrawable renderers and reporting
 * row heights, column widths, outline levels, freeze panes and edit rules from the sheet.
 * Renderers come from buildCell, chosen by the cell's type code, and are kept in a Hashtable keyed
 * by row and column. getCell and getText both read and fill that cache, and both use the one
 * shared lookupKey. A cached renderer is returned as-is until clearCache empties the cache, so
 * changes to the sheet only show up in renderers built after that call.
 */
package com.lanrobex.ooxml;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class SheetGridModel implements GridModel {

	/**
	 * Text appended for every row skipped.
	 */
	private static final char NEWLINE = '\n';
	/**
	 * Text appended for every column skipped.
	 */
	private static final char TAB = '\t';
	/**
	 * The associated spreadsheet.
	 */
	private Sheet document;

	/**
	 * Used to resolve the cell format.
	 */
	private FormatProvider styles;

	/**
	 * A cache of formatted cell contents.
	 */
	private Map<CellKey, CellDrawable> cellCache;

	/**
	 * A single mutable key reused for every cache lookup, so reads allocate nothing. Inserts
	 * always use a new CellKey, because a key changed after it is stored would no longer match its
	 * Hashtable bucket.
	 */
	private CellKey lookupKey = new CellKey(0, 0);

	/**
	 * The constructor calls initialize() on the sheet, so the document passed in must not be null.
	 */
	public SheetGridModel(Sheet document) {
		super();
		this.document = document;
		styles = new FormatProvider();
		cellCache = new Hashtable<CellKey, CellDrawable>();
		this.document.initialize();
	}

	private static void appendTabs(StringBuilder text, int count) {
		for (int i = 0; i < count; ++i) {
			text.append(TAB);
		}
	}

	private static void appendNewlines(StringBuilder text, int count) {
		for (int i = 0; i < count; ++i) {
			text.append(NEWLINE);
		}
	}

	@Override
	public final boolean hasDocument() {
		return document != null;
	}

	/**
	 * Picks a renderer by the cell's type code and binds it to the cell, its style, the row
	 * format, the workbook styles and the sheet. Returns null for unlisted type codes, and for
	 * type 3 when the cell has no style.
	 */
	private CellDrawable buildCell(Cell cell, CellContext cache) {
		CellDrawable result = null;
		int r = cell.getRowIndex();
		SheetRow row = document.getRow(r);
		CellFormat rowFormat = null;

		if (row != null) {
			rowFormat = row.getRowFormat();
		}

		int cellType = cell.getCellType();

		// Type 2 is resolved to the type reported by getResultType().
		if (cellType == 2)
			cellType = cell.getResultType();
		switch (cellType) {
		// Text for type 0 comes from the FormatProvider: formatSpecial when
		// CellFormatCheck.isSpecial accepts the cell, formatPlain otherwise.
		case 0: {
			String describe = CellFormatCheck.isSpecial(cell) ? styles.formatSpecial(cell) : styles.formatPlain(cell);

			CellTextRenderer txt;
			result = txt = new CellTextRenderer();

			txt.bind(cell, cell.getCellStyle(), row.getRowFormat(), this.document.getWorkbook().getStyles(),
					document);
			txt.setText(describe, document.getWorkbook(), cache);
		}
			break;
		case 1:
			result = new CellTextRenderer();

			CellTextRenderer txt = (CellTextRenderer) result;
			txt.bind(cell, cell.getCellStyle(), rowFormat, this.document
					.getWorkbook().getStyles(), document);
			txt.setText(cell.getStringValue(), document.getWorkbook(), cache);

			break;
		// Type 5 shows its error value as text produced by ErrorCodeFormatter.
		case 5:
			result = new CellTextRenderer();

			CellTextRenderer txt2 = (CellTextRenderer) result;
			txt2.bind(cell, cell.getCellStyle(), rowFormat, this.document
					.getWorkbook().getStyles(), document);
			txt2.setText(ErrorCodeFormatter.format(cell.getErrorValue()), document.getWorkbook(),
					cache);
			break;
		// Type 4 shows as TRUE or FALSE.
		case 4:
			result = new CellTextRenderer();

			CellTextRenderer txt3 = (CellTextRenderer) result;
			txt3.bind(cell, cell.getCellStyle(), rowFormat, this.document
					.getWorkbook().getStyles(), document);
			txt3.setText(cell.getBooleanValue() ? "TRUE" : "FALSE", document
					.getWorkbook(), cache);
			break;
		// Type 3 gets a CellBorderRenderer with no text set, so the renderer carries only the
		// cell's style.
		case 3:
			if (cell.getCellStyle() != null) {
				result = new CellBorderRenderer();
				CellBorderRenderer r2 = (CellBorderRenderer) result;
				r2.bind(cell, cell.getCellStyle(), rowFormat, this.document
						.getWorkbook().getStyles(), document);
			}
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Scans every row from first to last index, skipping missing rows, and returns one more than
	 * the deepest level found. For example, levels 0, 2 and 1 give 3; a sheet with no rows gives
	 * 1.
	 */
	@Override
	public final int getMaxOutlineLevel() {
		int maxOutlineLevel = 0;
		for (int r = document.getFirstRowNum(); r <= document.getLastRowNum(); ++r) {
			SheetRow row = document.getRow(r);
			if (row != null) {
				short thisRowOutline = row.getOutlineLevel();
				if (thisRowOutline > maxOutlineLevel) {
					maxOutlineLevel = thisRowOutline;
				}
			}
		}
		// Returned as a count, one more than the highest level.
		return ++maxOutlineLevel;
	}

	/**
	 * Counts from row 0 up to the last row index, so a last row of 9 gives 10 even when some of
	 * those rows are missing.
	 */
	@Override
	public final int getRowCount() {
		return document.getLastRowNum() + 1;
	}

	/**
	 * Returns null for a null or hidden row, a missing cell or a hidden column. Null results are
	 * not cached, so those cases are checked again on every call, while a cache hit is returned
	 * without checking the row or column again.
	 */
	@Override
	public final CellDrawable getCell(SheetRow row, int rowNum, int columnNum,
			CellStyle style, CellContext cache) {
		CellDrawable result = null;
		lookupKey.column = columnNum;
		lookupKey.row = rowNum;

		if (cellCache.containsKey(lookupKey)) {
			result = cellCache.get(lookupKey);
		} else {
			if (row != null && !row.isHidden()) {
				// row is not hidden
				Cell cell = row.getCell(columnNum);
				if (cell != null && !document.isColumnHidden(columnNum)) {
					result = buildCell(cell, cache);
					if (result != null)
						cellCache.put(new CellKey(rowNum, columnNum), result);
				}
			}
		}
		return result;
	}

	@Override
	public final int getColumnWidthUnits(int column, boolean forEdit) {
		return document.getColumnWidth(column);
	}

	@Override
	public final Cell getCellAt(int row, int column) {
		if (this.document.getRow(row) != null) {
			return this.document.getRow(row).getCell(column);
		}
		return null;
	}

	/**
	 * Builds plain text for a range, with a tab between columns and a newline between rows, and
	 * cells outside the bounds skipped. Unlike getCell, it builds and caches renderers for cells
	 * in hidden rows and columns too.
	 */
	@Override
	public final CharSequence getText(CellRange range, CellStyle style, CellContext context) {
		StringBuilder data = new StringBuilder();
		final int startRow = range.firstCol;
		final int startCol = range.firstRow;
		final int endRow = range.lastCol;
		final int endCol = range.lastRow;

		// Newlines are counted from startRow, so the first row in range adds none when it sits at
		// startRow. For example, with startRow 2 and rows 2 and 5 present, 0 newlines come before
		// row 2 and 3 before row 5, one for each row step.
		int lastRow = startRow;
		for (SheetRow row : (Iterable<SheetRow>) (Iterable) document) {
			int rowNum = row.getRowNum();

			if (rowNum > endRow || rowNum < startRow) {
				continue;
			}

			// Newlines cover the gap from the previous row, as tabs do for columns.
			appendNewlines(data, rowNum - lastRow);
			lastRow = rowNum;

			// Tabs are counted from startCol in each row, in the same way: cells at startCol and
			// startCol + 2 get 0 and then 2 tabs before them.
			int loopLastCol = startCol;

			for (Iterator<FormattedCell> cellIter = row.cellIterator(); cellIter.hasNext();) {
				Cell cell = (Cell) cellIter.next();
				int columnNum = cell.getColumnIndex();
				if (columnNum > endCol || columnNum < startCol)
					continue;

				appendTabs(data, columnNum - loopLastCol);

				CellDrawable itemRenderer = null;
				lookupKey.column = columnNum;
				lookupKey.row = rowNum;
				if (cellCache.containsKey(lookupKey)) {
					itemRenderer = cellCache.get(lookupKey);
				} else {
					SheetRow r = document.getRow(rowNum);
					if (r != null) {
						Cell c = r.getCell(columnNum);
						if (c != null) {
							itemRenderer = buildCell(c, context);
						} else {
							// With no cell, a renderer bound only to the row format is made, but
							// only when the row has a format.
							CellFormat cf = null;
							if (r != null) {
								cf = r.getRowFormat();
							}
							if (cf != null) {
								itemRenderer = new CellBorderRenderer();
								((CellBorderRenderer) itemRenderer).bind(null,
										null, cf, this.document.getWorkbook().getStyles(),
										document);
							}
						}
						if (itemRenderer != null)
							cellCache.put(new CellKey(rowNum, columnNum), itemRenderer);
					}
				}

				// A cell with no renderer, or whose renderer describes as null, adds nothing; the
				// tabs before it are still written.
				CharSequence txt = itemRenderer == null ? null : itemRenderer.describe();
				if (txt != null) {
					data.append(txt);
				}

				loopLastCol = columnNum;
			}
		}

		// Always ends with one newline, so an empty range gives "\n".
		appendNewlines(data, 1);
		return data;
	}

	@Override
	public final SheetRow getRow(int row) {
		return document.getRow(row);
	}

	/**
	 * A missing row reports the sheet's default height, and a hidden row reports 0 so it takes no
	 * space.
	 */
	@Override
	public final int getRowHeightUnits(int row, boolean forEdit) {
		SheetRow i = document.getRow(row);
		if (i == null)
			return document.getDefaultRowHeight();
		else {
			if (i.isHidden()) {
				return 0;
			} else {
				return i.getHeight();
			}
		}
	}

	@Override
	public final Sheet getDocument() {
		return document;
	}

	@Override
	public final boolean isFrozen() {
		FreezePane item = document.getFreezePane();
		return item != null && item.enabled;
	}

	@Override
	public final void clearCache() {
		this.cellCache.clear();
	}

	/**
	 * A missing row or missing cell counts as editable; an existing cell is editable only when its
	 * type code is 3.
	 */
	@Override
	public final boolean canEdit(int row, int column) {
		SheetRow i = document.getRow(row);
		if (i != null) {
			Cell h = i.getCell(column);
			if (h != null) {
				return h.getCellType() == 3;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * A null row or missing cell counts as visible; an existing cell is visible only when its type
	 * code is 3.
	 */
	@Override
	public final boolean isCellVisible(SheetRow row, int i) {
		if (row != null) {
			Cell cell = row.getCell(i);
			if (cell != null) {
				return cell.getCellType() == 3;
			}
		}
		return true;
	}

	@Override
	public final boolean isHidden(int i) {
		return document.isColumnHidden(i);
	}

	@Override
	public final boolean isLocked(int i) {
		return document.isColumnLocked(i);
	}

	@Override
	public final void setSpan(int r, int order) {
		document.setSpan(r, order);
	}

	/**
	 * Creates the row when it is missing and looks it up again before setting the level. The short
	 * cast wraps values above 32767, so 40000 is stored as -25536.
	 */
	@Override
	public final void setOutlineLevel(int row, int level) {
		SheetRow r = document.getRow(row);
		if (r == null) {
			this.document.createRow(row);
			r = document.getRow(row);
		}

		r.setOutlineLevel((short) level);
	}

	/**
	 * Both frozen counts are 0 when the sheet has no freeze pane or the pane is disabled.
	 */
	@Override
	public final int getFrozenColumns() {
		FreezePane pane = document.getFreezePane();
		return (pane != null && pane.enabled) ? pane.columns : 0;
	}

	@Override
	public final int getFrozenRows() {
		FreezePane pane = document.getFreezePane();
		return (pane != null && pane.enabled) ? pane.rows : 0;
	}

	/**
	 * Cache key whose equals compares row and column values, so the reused lookupKey finds entries
	 * stored under separate key objects.
	 */
	public static final class CellKey {
		public int row;
		public int column;

		public CellKey(int row, int column) {
			this.row = row;
			this.column = column;
		}

		@Override
		public final boolean equals(Object other) {
			if (other == null || !(other instanceof CellKey))
				return false;

			CellKey o = (CellKey) other;
			return o.row == this.row && o.column == this.column;
		}

		@Override
		public final int hashCode() {
			return this.row << column + 8;
		}
	}
}
