package com.lanrobex.ooxml;

/** A range of cells, each bound under its own name; as a binary record, four 16-bit values. */
public class MergedCellRange {
	public int firstColumn;
	public int firstRow;
	public int lastColumn;
	public int lastRow;

	public MergedCellRange(int firstRow, int lastRow, int firstColumn, int lastColumn) {
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
	}

	/** Reads first row, last row, first column and last column. */
	public MergedCellRange(RecordInput in) {
		this(in.readUShort(), in.readUShort(), in.readUShort(), in.readUShort());
	}

	public MergedCellRange copy() {
		return new MergedCellRange(firstRow, lastRow, firstColumn, lastColumn);
	}

	public void write(RecordOutput out) {
		out.writeShort(firstRow);
		out.writeShort(lastRow);
		out.writeShort(firstColumn);
		out.writeShort(lastColumn);
	}
}
