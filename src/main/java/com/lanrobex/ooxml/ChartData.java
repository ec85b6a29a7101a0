package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartData {
	public List<DataItem> items;
	public List series;
	public String[] getCategories() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String[] getCategoryLabels() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String[] getLabels() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSeriesCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double[][] getValues() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
