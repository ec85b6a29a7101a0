package com.lanrobex.ooxml;

/** A range of cells, each bound under its own name; as a binary record, four 16-bit values. */
public class CellRange2 {
	public int firstColumn;
	public int firstRow;
	public int lastColumn;
	public int lastRow;

	public CellRange2(int firstRow, int lastRow, int firstColumn, int lastColumn) {
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}

	/** Reads first row, last row, first column and last column. */
	public CellRange2(RecordInput in) {
		this(in.readUShort(), in.readUShort(), in.readUShort(), in.readUShort());
	}

	public CellRange2 copy() {
		return new CellRange2(firstRow, lastRow, firstColumn, lastColumn);
	}

	public void write(RecordOutput out) {
		out.writeShort(firstRow);
		out.writeShort(lastRow);
		out.writeShort(firstColumn);
		out.writeShort(lastColumn);
	}
}
