package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.TreeMap;

/** A row of a sheet: its cells by column, its height in twips, outline level and row format. */
public class SheetRow {
	private final Sheet sheet;
	private final int index;
	private final TreeMap<Integer, FormattedCell> cells = new TreeMap<Integer, FormattedCell>();
	/** -1 while the row takes the sheet's default height. */
	private int height = -1;
	boolean hidden;
	private short outlineLevel;
	private CellFormat format;

	SheetRow(Sheet sheet, int index) {
		this.sheet = sheet;
		this.index = index;
	}

	Sheet getSheet() {
		return sheet;
	}

	int getLastColumn() {
		return cells.isEmpty() ? 0 : cells.lastKey();
	}

	/** The cells in column order. */
	public Iterator<FormattedCell> cellIterator() {
		return cells.values().iterator();
	}

	/** A new blank cell in that column, in place of any cell there. */
	public Cell createCell(int column) {
		FormattedCell cell = new FormattedCell(this, column);
		cells.put(column, cell);
		return cell;
	}

	public Cell findCell(int column) {
		return cells.get(column);
	}

	/** The cell in that column; null when there is none, except while the sheet loads. */
	public Cell getCell(int column) {
		Cell cell = cells.get(column);
		return cell == null && sheet.loading ? createCell(column) : cell;
	}

	/** The height in twips. */
	public int getHeight() {
		return height < 0 ? sheet.getDefaultRowHeight() : height;
	}

	public float getHeightInPoints() {
		return getHeight() / 20f;
	}

	public short getOutlineLevel() {
		return outlineLevel;
	}

	public CellFormat getRowFormat() {
		return format;
	}

	public int getRowNum() {
		return index;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isZeroHeight() {
		return hidden;
	}

	public void setFormat(CellFormat format) {
		this.format = format;
	}

	/** The height in points. */
	public void setHeight(float points) {
		height = Math.round(points * 20);
	}

	public void setOutlineLevel(short level) {
		outlineLevel = level;
	}
}
