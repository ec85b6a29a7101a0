package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One sheet of a workbook: its rows by index, column widths in 1/256 of the width of "0", row
 * heights in twips, merged ranges, frozen panes, and the pictures and charts of its drawing.
 * While it loads, {@link #getRow} and {@link SheetRow#getCell} create what they are asked for.
 */
public class Sheet implements ExternSheet, Iterable<SheetRow> {
	public List<RunAttributeList> textBoxProperties;
	private final Workbook workbook;
	private final String name;
	private String relationId;
	private final TreeMap<Integer, SheetRow> rows = new TreeMap<Integer, SheetRow>();
	private final Map<Integer, Integer> columnWidths = new HashMap<Integer, Integer>();
	final Set<Integer> hiddenColumns = new HashSet<Integer>();
	private int defaultColumnWidth = 8;
	private int defaultRowHeight = 255;
	private final List<CellRangeRecord> mergedRanges = new ArrayList<CellRangeRecord>();
	private FreezePane freezePane;
	private boolean showGridLines = true;
	private boolean chartSheet;
	boolean loading;
	/** Sheet protection is on, which locks every cell (all are locked by default). */
	boolean protectedSheet;
	private boolean initialized;
	private DrawingManager drawingManager;
	private final ArrayList<SheetChart> charts = new ArrayList<SheetChart>();
	private int activeRow;
	private int activeColumn;

	Sheet(Workbook workbook, String name) {
		this.workbook = workbook;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public Iterator<SheetRow> iterator() {
		return rows.values().iterator();
	}

	public void addChart(SheetChart chart) {
		charts.add(chart);
	}

	public void addMergedRange(CellRangeRecord range) {
		mergedRanges.add(range);
	}

	/** A new row at that index, in place of any row there. */
	public SheetRow createRow(int index) {
		SheetRow row = new SheetRow(this, index);
		rows.put(index, row);
		return row;
	}

	public SheetRow findRow(int index) {
		return rows.get(index);
	}

	public SheetChart getChart(int index) {
		return charts.get(index);
	}

	public int getChartCount() {
		return charts.size();
	}

	public ArrayList<SheetChart> getCharts() {
		return charts;
	}

	/** The width of a column in 1/256 of the width of "0", the sheet default where none is set. */
	public int getColumnWidth(int column) {
		Integer width = columnWidths.get(column);
		return width != null ? width : defaultColumnWidth * 256;
	}

	/** The height of a row without its own height, in twips. */
	public int getDefaultRowHeight() {
		return defaultRowHeight;
	}

	public DrawingManager getDrawingManager() {
		if (drawingManager == null) {
			drawingManager = new DrawingManager(this);
		}
		return drawingManager;
	}

	public int getFirstRowNum() {
		return rows.isEmpty() ? 0 : rows.firstKey();
	}

	public FreezePane getFreezePane() {
		return freezePane;
	}

	public int getLastRowNum() {
		return rows.isEmpty() ? 0 : rows.lastKey();
	}

	/** The last column that holds a cell. */
	public int getMaxColumn() {
		int max = 0;
		for (SheetRow row : rows.values()) {
			max = Math.max(max, row.getLastColumn());
		}
		return max;
	}

	/** The last row that holds a cell or has its own format or height. */
	public int getMaxRow() {
		return getLastRowNum();
	}

	public String getRelationId() {
		return relationId;
	}

	/** The row at that index; null when there is none, except while the sheet loads. */
	public SheetRow getRow(int index) {
		SheetRow row = rows.get(index);
		return row == null && loading ? createRow(index) : row;
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	/**
	 * Readies the sheet for display once: its load is over (a chart sheet's part never says so),
	 * and every cell of a merged range exists and knows the range, so any cell of it leads to the
	 * range's first cell.
	 */
	public void initialize() {
		if (initialized) {
			return;
		}
		initialized = true;
		loading = false;
		int lastRow = getLastRowNum();
		for (CellRangeRecord range : mergedRanges) {
			// the range's rows are in firstColumn..lastColumn, its columns in firstRow..lastRow
			for (int r = range.firstColumn; r <= Math.min(range.lastColumn, lastRow); r++) {
				SheetRow row = findRow(r);
				if (row == null) {
					row = createRow(r);
				}
				for (int c = range.firstRow; c <= Math.min(range.lastRow, 255); c++) {
					Cell cell = row.findCell(c);
					if (cell == null) {
						cell = row.createCell(c);
					}
					cell.mergeRange = range;
				}
			}
		}
	}

	public boolean isColumnHidden(int column) {
		return hiddenColumns.contains(column);
	}

	/** Cells are locked by default, so a column is locked whenever the sheet is protected. */
	public boolean isColumnLocked(int column) {
		return protectedSheet;
	}

	/** True while the sheet is not one of its workbook's sheets. */
	public boolean isDetached() {
		return !workbook.getSheets().contains(this);
	}

	public boolean isShowGridLines() {
		return showGridLines;
	}

	/** Ends the load: from now on only createRow and createCell add rows and cells. */
	public void onLoaded() {
		loading = false;
	}

	public void setChartSheet(boolean chartSheet) {
		this.chartSheet = chartSheet;
	}

	public void setColumnWidth(int column, int width) {
		columnWidths.put(column, width);
	}

	/** The width of columns without their own width, in characters. */
	public void setDefaultColumnWidth(int width) {
		defaultColumnWidth = width;
	}

	/** The height of rows without their own height, in points. */
	public void setDefaultRowHeight(float points) {
		defaultRowHeight = Math.round(points * 20);
	}

	/**
	 * Freezes the first {@code columns} columns and {@code rows} rows; the scrolled part starts at
	 * leftColumn and topRow. Nothing is frozen when both counts are 0.
	 */
	public void setFrozenPane(int columns, int rows, int leftColumn, int topRow) {
		if (columns <= 0 && rows <= 0) {
			freezePane = null;
			return;
		}
		freezePane = new FreezePane();
		freezePane.enabled = true;
		freezePane.columns = Math.max(columns, 0);
		freezePane.rows = Math.max(rows, 0);
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setRelationshipId(String id) {
		relationId = id;
	}

	public void setShowGridLines(boolean show) {
		showGridLines = show;
	}

	/** The active cell, the one a view selects first. */
	public void setSpan(int row, int column) {
		activeRow = row;
		activeColumn = column;
	}
}
