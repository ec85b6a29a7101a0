package com.lanrobex.ooxml;

import com.lanrobex.internal.CellHyperlink;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Cell {
	public boolean getBoolean() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getBooleanValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellFormat getCellFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellFormat getCellStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getCellType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getColumn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getColumnIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getComment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getErrorCode() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getErrorValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellFormat getFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFormulaResultType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFormulaText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellHyperlink getHyperlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellRange3 getMergeRange() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellRange2 getMergedRange() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getNumericValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getResultType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public RichText getRichText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRow() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRowIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getStringValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBoolean(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setErrorCode(byte p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFormat(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFormula(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setNumber(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRichText(RichText p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setType(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setValue(TextValue p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
