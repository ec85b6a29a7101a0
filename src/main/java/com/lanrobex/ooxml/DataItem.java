package com.lanrobex.ooxml;

/** A chart data series as the axis scaling sees it: the range of its values. */
public interface DataItem {
	public double getMax();
	public double getMin();
}
