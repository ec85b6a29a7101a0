package com.lanrobex.ooxml;

import java.util.Iterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Row2 {
	public Iterator<Cell2> cellIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Cell createCell(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Cell findCell(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Cell getCell(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getHeightInPoints() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getOutlineLevel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellFormat getRowFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRowNum() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHidden() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isZeroHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFormat(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setHeight(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOutlineLevel(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
