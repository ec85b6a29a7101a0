package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Sheet {
	public List<RunAttributeList> textBoxProperties;
	public void addChart(ChartData2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addMergedRange(CellRangeRecord p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Row2 createRow(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Row2 findRow(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChartData2 getChart(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getChartCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ArrayList<ChartData2> getCharts() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getColumnWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDefaultRowHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DrawingManager getDrawingManager() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFirstRowNum() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FreezePane getFreezePane() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLastRowNum() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getMaxColumn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getMaxRow() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getRelationId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Row2 getRow(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Workbook getWorkbook() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void initialize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isColumnHidden(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isColumnLocked(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDetached() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onLoaded() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setChartSheet(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColumnWidth(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaultColumnWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaultRowHeight(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object setFrozenPane(int p0, int p1, int p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLoading(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRelationshipId(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setShowGridLines(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSpan(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
