/*
 * Turns a SheetChart description into a drawable plot. loadChart records the workbook and sheet,
 * then picks a plot-area class from getShape() and the isVisible, isLegendEnabled and
 * isLegendShown flags, and copies the colours and titles. It then builds one SeriesData with a
 * SeriesRenderer for each non-null series and adds it to the plot area. Each series' formatter is
 * read through the same base class the plot area was cast to when created, so the two switches on
 * getShape() must stay in step. updateLayout runs only after every series has been added.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

public final class ChartLoader extends SheetChartRenderer {
	protected Workbook workbook;
	protected int sheetIndex;
	protected int unsetIndex = 65535;

	public ChartLoader() {
		this.workbook = null;
	}

	public final void loadChart(Workbook workbook, SheetChart chartData,
			int sheetIndex) {
		if ((chartData == null) || (workbook == null))
			return;
		this.workbook = workbook;
		this.sheetIndex = sheetIndex;
		// adjustFillColors only reads the workbook. Any sheet index it picks stays local to it, so
		// this.sheetIndex keeps the argument.
		adjustFillColors(workbook, chartData, sheetIndex);
		this.unsetIndex = 65535;
		setTitle(chartData.getTitle());
		// Shape 3 replaces the title with the first series' name when that name is non-empty, and
		// clears both axis titles. Only the default branch of this method sets the plot bounds and
		// the grid, axis and text colours.
		switch (chartData.getShape()) {
		case 3:
			this.plotArea = new FormattedTextBase(this.workbook);
			((FormattedTextBase) this.plotArea).setFormatId(chartData.getDefaultColor());
			SeriesSettings series = chartData.getSeries(0);
			if (series != null) {
				String name = series.getName();
				if ((name != null) && (name.length() > 0)) {
					setTitle(name);
				}
			}
			setHorizontalTitle("");
			setVerticalTitle("");
			break;
		case 4:
			// When isVisible is false the area family is used, otherwise the scatter family.
			// Within each family, a disabled legend picks the formatted base, an enabled but
			// unshown legend the series class, and a shown legend the percent class; the cast
			// below needs all three to be of the base type.
			if (!chartData.isVisible()) {
				if (!chartData.isLegendEnabled()) {
					this.plotArea = new FormattedAreaBase(this.workbook);
				} else if (!chartData.isLegendShown()) {
					this.plotArea = new AreaSeries(this.workbook);
				} else {
					this.plotArea = new PercentAreaSeries(this.workbook);
				}
				((FormattedAreaBase) this.plotArea).setFormatId(this.unsetIndex);
			} else {
				if (!chartData.isLegendEnabled()) {
					this.plotArea = new FormattedScatterBase(this.workbook);
				} else {
					if (!chartData.isLegendShown())
						this.plotArea = new ScatterSeries(this.workbook);
					else {
						this.plotArea = new PercentLineSeries(this.workbook);
					}
				}
				((FormattedScatterBase) this.plotArea).setFormatId(this.unsetIndex);
			}
			setHorizontalTitle(chartData.getLabel());
			setVerticalTitle(chartData.getDescription());
			break;
		default:
			if (!chartData.isVisible()) {
				if (!chartData.isLegendEnabled()) {
					this.plotArea = new FormattedBarBase(this.workbook);
				} else {
					if (!chartData.isLegendShown())
						this.plotArea = new BarSeries(this.workbook);
					else {
						this.plotArea = new PercentChart(this.workbook);
					}
				}
				((FormattedBarBase) this.plotArea).setFormatId(this.unsetIndex);
			} else {
				if (!chartData.isLegendEnabled()) {
					this.plotArea = new FormattedLineBase(this.workbook);
				} else {
					if (!chartData.isLegendShown())
						this.plotArea = new LineSeries(this.workbook);
					else {
						this.plotArea = new Percent3DChart(this.workbook);
					}
				}
				((FormattedLineBase) this.plotArea).setFormatId(this.unsetIndex);
			}
			setHorizontalTitle(chartData.getLabel());
			setVerticalTitle(chartData.getDescription());
			// The plot rectangle is the chart bounds minus the top and bottom margins, truncated
			// to int. For example, bounds 0..400 with margins 30.5 and 40 give 30..360.
			Rect rect = new Rect(this.bounds);
			rect.top = ((int) (rect.top + getTopMargin()));
			rect.bottom = ((int) (rect.bottom - getBottomMargin()));
			this.plotArea.setBounds(rect);
			this.plotArea.setGridColor(chartData.getMaxValue());
			this.plotArea.setAxisColor(chartData.getOffsetX());
			this.plotArea.setTextColor(chartData.getFillColor());
			break;
		}
		this.backgroundColor = chartData.getMinValue();
		this.textColor = chartData.getFillColor();
		this.titleTextColor = chartData.getBorderColor();
		this.titleBackgroundColor = chartData.getRangeSize();
		if (chartData.getShape() != 5)
			this.plotArea.setInverted(false);
		else
			this.plotArea.setInverted(true);
		int count = chartData.getSeriesCount();
		// Shapes 2, 4 and 6 use palette 1; every other shape uses palette 0.
		if ((chartData.getShape() != 2) && (chartData.getShape() != 4)
				&& (chartData.getShape() != 6))
			this.plotArea.setPalette(0);
		else
			this.plotArea.setPalette(1);
		for (int i = 0; i < count; i++) {
			SeriesSettings series = chartData.getSeries(i);
			// Null series are skipped, but i still counts them, so automatic colours follow the
			// slot number rather than the number of series added.
			if (series != null) {
				SeriesData data = new SeriesData();
				data.setMapIndexes(chartData.isAutoColor());
				switch (chartData.getShape()) {
				case 4:
					if (!chartData.isVisible())
						data.setFormatter(((FormattedAreaBase) this.plotArea).formatter);
					else
						data.setFormatter(((FormattedScatterBase) this.plotArea).formatter);
					break;
				case 3:
					data.setFormatter(((FormattedTextBase) this.plotArea).formatter);
					break;
				default:
					if (!chartData.isVisible())
						data.setFormatter(((FormattedBarBase) this.plotArea).formatter);
					else {
						data.setFormatter(((FormattedLineBase) this.plotArea).formatter);
					}
				}

				data.loadSeries(workbook, chartData, series, sheetIndex);
				// With automatic colour, seriesColor(i) replaces the fill colour value picked
				// here; otherwise getColor() is used.
				int index = series.isAutoColor() ? series.getFillColorValue() : series
						.getColor();
				if (series.isAutoColor()) {
					index = this.plotArea.seriesColor(i);
				}
				data.setIndex(index);
				// isVisible selects the second renderer of each pair. Shape 0 ignores it and shows
				// markers only for smooth series, and shapes 1 to 3 get pie renderers.
				boolean showPercentage = chartData.isVisible();
				SeriesRenderer renderer = null;
				if (series != null) {
					switch (chartData.getShape()) {
					case 0:
						renderer = new LineSeriesRenderer();
						if (!series.isSmooth())
							((LineSeriesRenderer) renderer).setShowMarkers(false);
						else {
							((LineSeriesRenderer) renderer).setShowMarkers(true);
						}
						break;
					case 1:
					case 2:
					case 3:
						if (!showPercentage)
							renderer = new PieSeriesRenderer();
						else {
							renderer = new Pie3DSeriesRenderer();
						}
						break;
					case 4:
						if (!showPercentage)
							renderer = new HorizontalBarRenderer();
						else {
							renderer = new HorizontalBar3DRenderer();
						}
						break;
					case 5:
						if (!showPercentage)
							renderer = new StepAreaRenderer();
						else {
							renderer = new BarRenderer();
						}
						break;
					case 6:
					default:
						if (!showPercentage)
							renderer = new FlatBarRenderer();
						else
							renderer = new Bar3DRenderer();
						break;
					}

					renderer.setStyle(this.plotArea);
				}
				data.setRenderer(renderer);
				this.plotArea.addSeries(data);
			}
		}
		this.plotArea.updateLayout();
		if (chartData.getShape() != 5)
			return;
		// For shape 5 with the legend enabled, reversal is cleared after layout, and the plot is
		// marked dirty when isVisible is true.
		if (chartData.isLegendEnabled()) {
			this.plotArea.resetReversed(false);
			if (chartData.isVisible())
				this.plotArea.markDirty(true);
		}
	}

	/**
	 * Acts only when the default colour is 65535 and a first series exists. It takes the sheet
	 * from getValueSize(), or from resolveSheetIndex(65535) when auto colour is on, and keeps the
	 * argument if that index is negative. It then passes the format of the cell at row
	 * getValueStyle() and column getHeaderSize() to CellFormats.check when the cell type is 3 or
	 * the format is null.
	 */
	private void adjustFillColors(Workbook workbook, SheetChart chartData,
			int sheetIndex) {
		if ((workbook != null) && (chartData != null)
				&& (chartData.getDefaultColor() == 65535)) {
			SeriesSettings series = chartData.getSeries(0);
			if (series != null) {
				if (series.getValueSize() >= 0) {
					int idx = series.getValueSize();
					if (chartData.isAutoColor()) {
						idx = workbook.resolveSheetIndex(65535);
					}
					if (idx >= 0) {
						sheetIndex = idx;
					}
				}
				Sheet sheet = workbook.getSheet(sheetIndex);
				if (sheet != null) {
					int row = series.getValueStyle();
					int column = series.getHeaderSize();
					SheetRow cRow = sheet.getRow(row);
					if (cRow != null) {
						Cell cell = cRow.getCell(column);
						if (cell != null) {
							int type = cell.getType();
							CellFormat format = cell.getFormat();
							if ((type == 3) || (format == null)) {
								CellFormats.check(format);
							}
						}
					}
				}
			}
		}
	}
}
