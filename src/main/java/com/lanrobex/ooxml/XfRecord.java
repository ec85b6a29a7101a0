package com.lanrobex.ooxml;

import org.apache.poi.hssf.record.ExtendedFormatRecord;

/**
 * A spreadsheet cell format (XF) record as the style reader writes it and the cell renderers read
 * it: alignment, wrap, indent, borders, fill and diagonal border, under the names they use.
 */
public class XfRecord {
	final ExtendedFormatRecord xf;

	/** A cell format of a new workbook: locked, bottom-aligned, automatic fill colours. */
	public XfRecord() {
		this(new ExtendedFormatRecord());
		xf.setCellOptions((short) 0x1);
		xf.setAlignmentOptions((short) 0x20);
		xf.setFillPaletteOptions((short) 0x20C0);
	}

	XfRecord(ExtendedFormatRecord xf) {
		this.xf = xf;
	}

	public boolean isStyle() {
		return xf.getXFType() == ExtendedFormatRecord.XF_STYLE;
	}

	/** The alignment is this format's own and not its parent style's. */
	public boolean hasOwnAlignment() {
		return xf.isIndentNotParentAlignment();
	}

	public boolean getWrapText() {
		return xf.getWrapText();
	}

	/** 0 top, 1 centre, 2 bottom, 3 justified. */
	public short getVerticalAlignment() {
		return xf.getVerticalAlignment();
	}

	public short getIndent() {
		return xf.getIndent();
	}

	/** 1 for the diagonal from top left to bottom right, 2 for the other, 3 for both. */
	public short getDiagonalFlags() {
		return xf.getDiag();
	}

	public short getDiagonalBorderStyle() {
		return xf.getAdtlDiagLineStyle();
	}

	public short getDiagonalBorderColor() {
		return xf.getAdtlDiag();
	}

	public short getFormatIndex() {
		return xf.getFormatIndex();
	}

	public void setFontApplied(boolean applied) {
		xf.setIndentNotParentFont(applied);
	}

	public void setFontIndex(short index) {
		xf.setFontIndex(index);
	}

	public void setBorderApplied(boolean applied) {
		xf.setIndentNotParentBorder(applied);
	}

	public void setLeftBorderStyle(short style) {
		xf.setBorderLeft(style);
	}

	public void setLeftBorderColor(short color) {
		xf.setLeftBorderPaletteIdx(color);
	}

	public void setRightBorderStyle(short style) {
		xf.setBorderRight(style);
	}

	public void setRightBorderColor(short color) {
		xf.setRightBorderPaletteIdx(color);
	}

	public void setTopBorderStyle(short style) {
		xf.setBorderTop(style);
	}

	public void setTopBorderColor(short color) {
		xf.setTopBorderPaletteIdx(color);
	}

	public void setBottomBorderStyle(short style) {
		xf.setBorderBottom(style);
	}

	public void setBottomBorderColor(short color) {
		xf.setBottomBorderPaletteIdx(color);
	}

	public void setNumFormat(short index) {
		xf.setFormatIndex(index);
	}

	public void setFillForegroundColor(short color) {
		xf.setFillForeground(color);
	}

	public void setAlignApplied(boolean applied) {
		xf.setIndentNotParentAlignment(applied);
	}

	public void setWrapText(boolean wrap) {
		xf.setWrapText(wrap);
	}

	public void setVerticalAlign(short align) {
		xf.setVerticalAlignment(align);
	}
}
