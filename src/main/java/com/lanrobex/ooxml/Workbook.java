package com.lanrobex.ooxml;

import com.lanrobex.sdk.LoadListener;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Workbook {
	public Workbook(CacheDirectory p0, boolean p1) throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Workbook(FileInputStream p0, boolean p1, CacheDirectory p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Workbook(FileInputStream p0, CacheDirectory p1, LoadListener p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEncrypted() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int addPicture(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Sheet addSheet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Sheet addSheet(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellFormat createCellFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FontBuilder createFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object defaultFormatIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ExternSheet findSheet(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellFormat getCellFormat(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FontBuilder getFont(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFormatString(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FormatCodeTable getNumberFormats() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Palette getPalette() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Sheet getSheet(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSheetCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSheetIndex(ExternSheet p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ArrayList<String> getSheetNames() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List getSheets() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStyleCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleSheet2 getStyleSheet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Palette getStyles() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int indexOf(ExternSheet p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int resolveSheetIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setChart(int p0, ChartData2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setListener(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public org.apache.poi.hssf.model.InternalWorkbook getInternalWorkbook() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
