/*
 * Collects the state of one sheet chart as its records are read in: the raw records (axis, plot,
 * chart, group, text, plus lists of data and label records), a sparse list of category cells, the
 * series settings, axis boundary indices, value limits, colors, legend flags and title strings.
 * Series-level setters act on currentSeries, which addSeries or setSeriesPointValue selects, so
 * those calls are ignored until a series exists. openFileRange starts a byte range and
 * setFileOffset closes it. Getters expose the collected values, and formatCellLabel turns a cell
 * index into category label text.
 */
package com.lanrobex.ooxml;

import org.apache.poi.hssf.record.Record;

import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class SheetChart {
	public ChartOptions options;
	protected Record axisRecord = null;
	protected Record plotRecord = null;
	protected Record chartRecord = null;
	protected Record legendRecord = null;
	/**
	 * Set only by openFileRange; null means no open range or a range that setFileOffset dropped.
	 */
	FileRange fileRange = null;
	protected int sourceIndex = -1, rowIndex = -1, columnIndex = -1;
	protected Record groupRecord = null;
	protected Record textRecord = null;
	protected ArrayList<Record> dataRecords = new ArrayList<Record>();
	protected ArrayList<Record> labelRecords = new ArrayList<Record>();
	/**
	 * startIndex/endIndex and the mark fields are filled by setAxisBoundary from pointCount and
	 * the label record list; -1 means not set.
	 */
	protected int startIndex = -1, endIndex = -1, pointCount = 0;
	protected int markStart = -1, markEnd = -1;
	protected int markIndex = -1, markCount = -1;
	protected boolean visible = false;
	protected int minValue = -1, maxValue = -1579033;
	protected boolean maxOverridden = false;
	protected int offsetX = 0xff000000;
	protected int fillColor = 0xff000000;
	protected int borderColor = 0xff000000;
	protected int rangeSize = -1;
	protected ArrayList<CellValue> cells = null;
	protected ArrayList<SeriesSettings> seriesList = null;
	protected boolean rangeSet = false;
	public float width = (float) 164.25, originX = 0;
	public float height = (float) 310.5, originY = 0;

	/**
	 * The target of every setSeries... call and of the label, header and value format setters.
	 */
	protected SeriesSettings currentSeries = null;
	protected boolean legendEnabled = false, legendOverlay = false;

	protected String title = new String(""), label = new String(""), description = new String("");

	protected short shape = 0;

	protected int markerColor = 0x0000ffff;
	protected boolean autoColor = true;

	/**
	 * Pads cells with blank CellValue entries up to index, then appends a new valid cell or
	 * updates the existing one. For an empty list and index 3, cells 0 to 2 are blanks and cell 3
	 * holds the number.
	 */
	public final void setCellNumber(final int index, final double value) {
		if (index >= 0 && this.cells == null) {
			this.cells = new ArrayList<CellValue>();
		}
		int isize;
		for (isize = this.cells.size(); isize < index; ++isize) {
			this.cells.add(new CellValue());
		}
		if (isize != index) {
			if (index < isize) {
				final CellValue cell = this.cells.get(index);
				cell.valid = true;
				cell.number = value;
			}
			return;
		}
		final CellValue newCell = new CellValue();
		newCell.number = value;
		newCell.valid = true;
		this.cells.add(newCell);
	}

	/**
	 * An existing cell keeps its number and format index; only its text is replaced.
	 */
	public final void setCellText(final int index, final String value) {
		if (index >= 0 && this.cells == null) {
			this.cells = new ArrayList<CellValue>();
		}
		int isize;
		for (isize = this.cells.size(); isize < index; ++isize) {
			this.cells.add(new CellValue());
		}
		if (isize != index) {
			if (index < isize) {
				final CellValue cell = this.cells.get(index);
				cell.valid = true;
				cell.setText(value);
			}
			return;
		}
		final CellValue newCell = new CellValue();
		newCell.setText(value);
		newCell.valid = true;
		this.cells.add(newCell);
	}

	/**
	 * Updating an existing cell here leaves its text and number as they were.
	 */
	public final void setCellFormat(final int index, final int formatIndex) {
		if (index >= 0 && this.cells == null) {
			this.cells = new ArrayList<CellValue>();
		}
		int isize;
		for (isize = this.cells.size(); isize < index; ++isize) {
			this.cells.add(new CellValue());
		}
		if (isize != index) {
			if (index < isize) {
				final CellValue cell = this.cells.get(index);
				cell.valid = true;
				cell.formatIndex = formatIndex;
			}
			return;
		}
		final CellValue newCell = new CellValue();
		newCell.formatIndex = formatIndex;
		newCell.valid = true;
		this.cells.add(newCell);
	}

	/**
	 * Despite the name, the value is stored as the current series' color for point index.
	 */
	public final void setSeriesValue(final int index, final int value) {
		if (this.currentSeries != null) {
			this.currentSeries.setPointColor(index, value);
		}
	}

	public final void setGroupRecord(final Record drec) {
		this.groupRecord = drec;
	}

	public final void setTextRecord(final Record drec) {
		this.textRecord = drec;
	}

	public final void addDataRecord(final Record drec) {
		if (drec != null) {
			this.dataRecords.add(drec);
		}
	}

	/**
	 * The new series is appended and becomes current, so the series setters that follow apply to
	 * it.
	 */
	public final void addSeries() {
		this.currentSeries = new SeriesSettings();
		if (this.seriesList == null) {
			this.seriesList = new ArrayList<SeriesSettings>();
		}
		this.seriesList.add(this.currentSeries);
	}

	public final void setAxisRecord(final Record rec) {
		this.axisRecord = rec;
	}

	public final void addLabelRecord(final Record rec) {
		if (rec != null) {
			this.labelRecords.add(rec);
		}
	}

	/**
	 * As a side effect this also makes the indexed series current for all later series setters.
	 */
	public final void setSeriesPointValue(final int seriesIndex, final int index, final double value) {
		if (seriesIndex >= 0 && this.seriesList != null && seriesIndex < this.seriesList.size()) {
			this.currentSeries = this.seriesList.get(seriesIndex);
			if (this.currentSeries != null) {
				this.currentSeries.setPointValue(index, value);
			}
		}
	}

	public final void setPlotRecord(final Record rec) {
		this.plotRecord = rec;
	}

	public final void setChartRecord(final Record rec) {
		this.chartRecord = rec;
	}

	/**
	 * Closes the range opened by openFileRange at offset. An offset at or before the start, or a
	 * negative one, drops the whole range, and without an open range nothing happens.
	 */
	public final void setFileOffset(final int offset) {
		if (this.fileRange != null) {
			if (this.fileRange.start >= offset || offset < 0) {
				this.fileRange = null;
				return;
			}
			this.fileRange.end = offset;
		}
	}

	/**
	 * Kinds 1, 2 and 3 each save pointCount and the index of the latest label record (-1 if none)
	 * into their own field pair; other kinds are ignored. pointCount changes only through
	 * countPoints, so it must be called first to record the current count.
	 */
	public final void setAxisBoundary(final int kind) {
		switch (kind) {
		default: {
			return;
		}
		case 1: {
			this.endIndex = this.pointCount;
			this.startIndex = this.labelRecords.size() - 1;
			return;
		}
		case 2: {
			this.markCount = this.pointCount;
			this.markStart = this.labelRecords.size() - 1;
			return;
		}
		case 3: {
			this.markEnd = this.pointCount;
			this.markIndex = this.labelRecords.size() - 1;
		}
		}
	}

	/**
	 * An index outside the cell list gives the index itself, while a missing cell list or an unset
	 * cell gives index + 1. A set cell prefers its text, then its plain number (3.0 becomes "3.0")
	 * when it has no format index, then the workbook's format string, falling back to the number
	 * without a book.
	 */
	public final String formatCellLabel(final int index, final Workbook book) {
		String label;
		if (this.cells != null) {
			final int size = this.cells.size();
			if (index < 0 || index >= size) {
				label = "" + index;
			} else {
				final CellValue cell = this.cells.get(index);
				if (cell.valid) {
					if (cell.text != null) {
						label = cell.text;
					} else if (cell.formatIndex < 0) {
						label = Double.toString(cell.number);
					} else {
						if (book != null) {
							label = book.getFormatString(cell.formatIndex);
						} else {
							label = Double.toString(cell.number);
						}
					}
				} else {
					label = "" + (index + 1);
				}
			}
		} else {
			label = "" + (index + 1);
		}
		return label;
	}

	final public int getMinValue() {
		return this.minValue;
	}

	/**
	 * Until setMaxValue is called this returns minValue, unless minValue is still -1, in which
	 * case it returns the maxValue default.
	 */
	final public int getMaxValue() {
		int value;
		if (!this.maxOverridden && this.minValue != -1) {
			value = this.minValue;
		} else {
			value = this.maxValue;
		}
		return value;
	}

	final public int getOffsetX() {
		return this.offsetX;
	}

	final public SeriesSettings getSeries(final int index) {
		if (this.seriesList == null || index < 0 || index >= this.seriesList.size()) {
			return null;
		}
		return this.seriesList.get(index);
	}

	final public int getLastSeriesIndex() {
		if (this.seriesList == null) {
			return -1;
		}
		return this.seriesList.size() - 1;
	}

	final public int getSeriesCount() {
		if (this.seriesList == null) {
			return 0;
		}
		return this.seriesList.size();
	}

	final public int getFillColor() {
		return this.fillColor;
	}

	final public int getBorderColor() {
		return this.borderColor;
	}

	/**
	 * Falls back to minValue until setRangeSize has been called.
	 */
	final public int getRangeSize() {
		if (!this.rangeSet) {
			return this.minValue;
		}
		return this.rangeSize;
	}

	final public short getShape() {
		return this.shape;
	}

	final public int getDefaultColor() {
		return this.defaultColor;
	}

	final public boolean isVisible() {
		return this.visible;
	}

	final public boolean isLegendEnabled() {
		return this.legendEnabled;
	}

	/**
	 * True only when the legend is both enabled and set to overlay.
	 */
	final public boolean isLegendShown() {
		boolean b;
		if (this.legendEnabled) {
			if (this.legendOverlay) {
				b = true;
			} else {
				b = false;
			}
		} else {
			b = false;
		}
		return b;
	}

	final public boolean isAutoColor() {
		return this.autoColor;
	}

	/**
	 * Records how many label records have been seen so far, for setAxisBoundary to store.
	 */
	public final void countPoints() {
		this.pointCount = this.labelRecords.size();
	}

	final public String getTitle() {
		if (this.title != null) {
			return this.title;
		}
		return "";
	}

	final public String getLabel() {
		return this.label;
	}

	final public String getDescription() {
		return this.description;
	}

	public final void setVisible(final boolean visible) {
		this.visible = visible;
	}

	/**
	 * null becomes the empty string, so getTitle never returns null through this setter; setLabel
	 * and setDescription follow the same rule.
	 */
	public final void setTitle(final String text) {
		if (text != null) {
			this.title = new String(text);
		} else {
			this.title = new String("");
		}
	}

	public final void setLabel(final String text) {
		if (text != null) {
			this.label = new String(text);
		} else {
			this.label = new String("");
		}
	}

	public final void setDescription(final String text) {
		if (text != null) {
			this.description = new String(text);
		} else {
			this.description = new String("");
		}
	}

	public final void setMinValue(final int value) {
		this.minValue = value;
	}

	public final void setMaxValue(final int value) {
		this.maxValue = value;
		this.maxOverridden = true;
	}

	public final void setOffsetX(final int value) {
		this.offsetX = value;
	}

	/**
	 * Only drops the current-series pointer, so series setters do nothing until addSeries or
	 * setSeriesPointValue selects one; seriesList keeps its entries.
	 */
	public final void clearSeries(final int index) {
		this.currentSeries = null;
		if (this.seriesList != null) {
		}
	}

	public final void setSeriesColor(final int value) {
		if (this.currentSeries != null) {
			this.currentSeries.setColor(value);
		}
	}

	public final void setSeriesFillColor(final int value) {
		if (this.currentSeries != null) {
			this.currentSeries.setFillColor(value);
		}
	}

	public final void setFillColor(final int value) {
		this.fillColor = value;
	}

	public final void setBorderColor(final int value) {
		this.borderColor = value;
	}

	public final void setRangeSize(final int size) {
		this.rangeSize = size;
		this.rangeSet = true;
	}

	public final void setMarkerColor(final int value) {
		this.markerColor = value;
	}

	public final void setDefaultColor(final int value) {
		this.defaultColor = value;
	}

	public final void setSeriesOrder(final int order) {
		if (this.currentSeries != null) {
			this.currentSeries.setOrder(order);
		}
	}

	public final void setLabelFormat(final CellRangeRecord rec) {
		if (this.currentSeries != null) {
			this.currentSeries.setLabelFormat(rec);
		}
	}

	public final void setHeaderFormat(final CellRangeRecord rec) {
		if (this.currentSeries != null) {
			this.currentSeries.setHeaderFormat(rec);
		}
	}

	public final void setValueFormat(final CellRangeRecord rec) {
		if (this.currentSeries != null) {
			this.currentSeries.setValueFormat(rec);
		}
	}

	public final void setLegendEnabled(final boolean enabled) {
		this.legendEnabled = enabled;
	}

	public final void setLegendOverlay(final boolean overlay) {
		this.legendOverlay = overlay;
	}

	public final void setSeriesSmooth(final boolean smooth) {
		if (this.currentSeries != null) {
			this.currentSeries.setSmooth(smooth);
		}
	}

	public final void setAutoColor(final boolean autoColor) {
		this.autoColor = autoColor;
	}

	public final void setSeriesName(final String text) {
		if (this.currentSeries != null) {
			this.currentSeries.setName(text);
		}
	}

	public final void setShape(final short shape) {
		this.shape = shape;
	}

	public final void setSourceRange(final int sourceIndex, final int rowIndex, final int columnIndex) {
		this.sourceIndex = sourceIndex;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	/**
	 * The file is only checked for null; only the start offset is stored, and it replaces any
	 * range already open.
	 */
	public final void openFileRange(final RandomAccessFile file, final int offset) {
		if (file == null || offset < 0) {
			return;
		}
		(this.fileRange = new FileRange()).start = offset;
	}

	protected int defaultColor = 65535;
}
