/*
 * Fills a PlotDataSeries with the values, labels and per-point colour indexes of one chart series.
 * loadSeries reads values from a sheet range when the series has a value format, otherwise from
 * its literal point values. Labels come from a label range or else from chartData.formatCellLabel,
 * and point colours are then copied into cachedIndices. setFormatter and setMapIndexes should be
 * called first, because they decide how numeric labels are formatted and whether sheet indexes are
 * resolved through the workbook.
 */
package com.lanrobex.ooxml;

public final class SeriesData extends PlotDataSeries {
	protected FormatProvider formatter;
	protected boolean mapIndexes;

	public SeriesData() {
		this.formatter = null;
		this.mapIndexes = true;
	}

	/**
	 * Formula cells are formatted by their result type. Type 0 uses the formatter, as a date when
	 * CellHelper says so, and gives null when there is no formatter. Type 1 gives the rich text,
	 * type 4 gives TRUE or FALSE, and any other type gives null.
	 */
	private String formatCell(Cell cell) {
		String myString = null;
		if (cell != null) {
			int valueType = cell.getType();
			if (valueType == 2)
				valueType = cell.getFormulaResultType();
			switch (valueType) {
			case 0:
				if (this.formatter != null) {
					if (!CellHelper.isDateFormat(cell))
						myString = this.formatter.formatGeneral(cell);
					else
						myString = this.formatter.formatDate(cell);
				}
				break;
			case 1:
				RichText text = cell.getRichText();
				if (text != null)
					myString = text.getText();
				break;
			case 4:
				if (!cell.getBooleanValue())
					myString = "FALSE";
				else
					myString = "TRUE";
				break;
			default:
				break;
			}
		}
		return myString;
	}

	public final void loadSeries(Workbook workbook, SheetChart chartData,
			SeriesSettings series, int sheetIndex) {
		if ((workbook != null) && (series != null)) {
			// The sheet index comes from getValueSize() and is resolved through the workbook when
			// mapIndexes is set. A negative index or result falls back to the sheetIndex argument.
			if (series.hasValueFormat()) {
				int idx = series.getValueSize();
				if (idx >= 0) {
					if (this.mapIndexes) {
						int mapped = workbook.resolveSheetIndex(idx);
						idx = mapped;
					}
					if (idx < 0) {
						idx = sheetIndex;
					}
				} else {
					idx = sheetIndex;
				}
				Sheet sheet;
				// A sheet lookup that throws, or an invalid range, falls back to the literal
				// values.
				try {
					sheet = workbook.getSheet(idx);
				} catch (Exception ex) {
					ex.printStackTrace();
					loadLiteralSeries(series);
					sheet = null;
				}
				if ((sheet != null)
						&& !isRangeValid(series.getValueStyle(),
								series.getHeaderSize(), series.getHeaderColor(),
								series.getValueColor())) {
					loadLiteralSeries(series);
					sheet = null;
				}
				if (sheet != null) {
					// The range runs from row getValueStyle() and column getHeaderSize() to row
					// getHeaderColor() and column getValueColor(). Because the range was checked,
					// rows and columns are at least 1 here.
					int startRow = series.getValueStyle();
					int startColumn = series.getHeaderSize();
					int endColumn = series.getValueColor();
					int endRow = series.getHeaderColor();
					int rows = endRow - startRow + 1;
					int columns = endColumn - startColumn + 1;
					int endIndex = rows * columns;
					initValues(endIndex);
					this.index = series.getFillColorValue();
					String name = series.getName();
					setName(name);
					// A single row is read column by column, at index (row - startRow) +
					// startIndex, where startIndex grows by rows per column. For example, columns
					// 2..5 give indexes 0..3, minX 2 and maxX 6. Missing rows or cells and cells
					// of type 3 leave their slot as initValues set it, and a read that throws
					// stores 0.
					if (rows <= 1) {
						int startIndex = 0;
						for (int column = startColumn; column <= endColumn; ++column) {
							for (int row = startRow; row <= endRow; ++row) {
								SheetRow cRow = sheet.getRow(row);
								if (cRow != null) {
									Cell cell = cRow.getCell(column);
									if ((cell != null) && (cell.getType() != 3)) {
										try {
											double value = cell.getNumericValue();
											setValue(row - startRow + startIndex, value);
										} catch (Throwable value) {
											value.printStackTrace();
											setValue(row - startRow + startIndex,
													0.0D);
										}
									}
								}
							}
							startIndex += rows;
						}

						this.minX = startColumn;
						this.maxX = (this.minX + endIndex);
					} else {
						int startIndex = 0;
						for (int row = startRow; row <= endRow; ++row) {
							for (int column = startColumn; column <= endColumn; ++column) {
								SheetRow cRow = sheet.getRow(row);
								if (cRow != null) {
									Cell cell = cRow.getCell(column);
									if ((cell != null) && (cell.getType() != 3)) {
										try {
											double value = cell
													.getNumericValue();
											setValue(column - startColumn
													+ startIndex, value);
										} catch (Throwable value) {
											value.printStackTrace();
											setValue(column - startColumn
													+ startIndex, 0.0D);
										}
									}
								}
							}
							startIndex += columns;
						}

						this.minX = startRow;
						this.maxX = (this.minX + endIndex);
					}
				}
			} else {
				loadLiteralSeries(series);
			}
		}
		if ((workbook != null) && (series != null)) {
			// Labels use the same layout over the range from row getLabelAlign() and column
			// getLabelSize() to row getLabelColor() and column getLabelStyle(). The sheet comes
			// from getLabelFont(), resolved like the value sheet.
			if (series.hasLabelFormat()
					&& isRangeValid(series.getLabelAlign(),
							series.getLabelSize(), series.getLabelColor(),
							series.getLabelStyle())) {
				int sheetId;
				if (series.getLabelFont() >= 0) {
					sheetId = series.getLabelFont();
					if (this.mapIndexes)
						sheetId = workbook.resolveSheetIndex(sheetId);
					if (sheetId < 0)
						sheetId = sheetIndex;
				} else {
					sheetId = sheetIndex;
				}
				Sheet sheet = workbook.getSheet(sheetId);
				if (sheet != null) {
					int startRow = series.getLabelAlign();
					int startColumn = series.getLabelSize();
					int endColumn = series.getLabelStyle();
					int endRow = series.getLabelColor();
					int columns = endColumn - startColumn + 1;
					int rows = endRow - startRow + 1;
					initLabels(columns * rows);
					if (rows <= 1) {
						int loaded = 0;
						for (int column = startColumn; column <= endColumn; ++column) {
							for (int row = startRow; row <= endRow; ++row) {
								SheetRow cRow = sheet.getRow(row);
								if (cRow != null) {
									Cell cell = cRow.getCell(column);
									if (cell != null) {
										String label = formatCell(cell);
										setLabel(row - startRow + loaded,
												label);
									}
								}
							}
							loaded += rows;
						}

					} else {
						int loaded = 0;
						for (int row = startRow; row <= endRow; ++row) {
							for (int column = startColumn; column <= endColumn; ++column) {
								SheetRow cRow = sheet.getRow(row);
								if (cRow != null) {
									Cell cell = cRow.getCell(column);
									if (cell != null) {
										String label = formatCell(cell);
										setLabel(column - startColumn + loaded, label);
									}
								}
							}
							loaded += columns;
						}
					}
				}
			} else {
				// Without a valid label range, getValueCount() labels come from
				// chartData.formatCellLabel, replacing any index labels loadLiteralSeries set; a
				// negative count gives no labels.
				int labelCount = 0;
				if ((workbook != null) && (series != null)) {
					labelCount = Math.max(0, series.getValueCount());
					initLabels(labelCount);
				}
				for (int cnt = 0; cnt < labelCount; ++cnt) {
					String label = chartData.formatCellLabel(cnt, workbook);
					setLabel(cnt, label);
				}
			}
		}
		int SeriesIndices = 0;
		if (series != null) {
			// cachedIndices is cleared first and stays null when there are no points.
			this.cachedIndices = null;
			SeriesIndices = series.getPointCount();
			if (SeriesIndices > 0)
				this.cachedIndices = new int[SeriesIndices];
		}
		for (int i = 0; i < SeriesIndices; ++i)
			this.cachedIndices[i] = series.getPointColor(i);
	}

	/**
	 * Values come from getPointValue and are labelled by their index as "0", "1" and so on, with
	 * minX 0 and maxX the count; a null series leaves both at 0.
	 */
	private void loadLiteralSeries(SeriesSettings series) {
		int num = 0;
		if (series != null) {
			num = Math.max(0, series.getValueCount());
			initValues(num);
			initLabels(num);
			this.index = series.getFillColorValue();
			String name = series.getName();
			setName(name);
		}
		for (int i = 0; i < num; ++i) {
			double value = series.getPointValue(i);
			setValue(i, value);
			String label = "" + i;
			setLabel(i, label);
		}
		this.minX = 0;
		this.maxX = num;
	}

	/**
	 * Rejects reversed bounds and ranges whose cell count exceeds Integer.MAX_VALUE. The count is
	 * computed in long so it cannot overflow; for example, 70000 by 70000 gives 4.9 billion and
	 * returns false.
	 */
	private static boolean isRangeValid(int startRow, int startColumn,
			int endRow, int endColumn) {
		if ((endRow < startRow) || (endColumn < startColumn))
			return false;
		long rows = (long) endRow - startRow + 1L;
		long columns = (long) endColumn - startColumn + 1L;
		return rows * columns <= Integer.MAX_VALUE;
	}

	public final void setFormatter(FormatProvider formatter) {
		this.formatter = formatter;
	}

	public final void setMapIndexes(boolean mapIndexes) {
		this.mapIndexes = mapIndexes;
	}
}
