package com.lanrobex.ooxml;

/** A spreadsheet cell format (XF) record as the style reader writes it and the cell renderers read it: alignment, wrap, indent, diagonal border. */
public class XfRecord {
	public boolean isStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasOwnAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getWrapText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getVerticalAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getDiagonalFlags() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getDiagonalBorderStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getDiagonalBorderColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontApplied(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontIndex(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBorderApplied(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLeftBorderStyle(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLeftBorderColor(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRightBorderStyle(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRightBorderColor(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTopBorderStyle(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTopBorderColor(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBottomBorderStyle(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBottomBorderColor(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setNumFormat(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFillForegroundColor(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setAlignApplied(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWrapText(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setVerticalAlign(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
