package com.lanrobex.ooxml;

/** The values of a chart series part (categories, values or labels), read on demand. */
public interface ChartDataSource<T> {
	DataList<T> get();
}
