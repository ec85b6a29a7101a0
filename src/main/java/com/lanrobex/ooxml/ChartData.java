package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a chart: its series in order (items and series are the same list), each with its
 * values by category, its category names and its name.
 */
public class ChartData {
	public List<DataItem> items;
	public List series;

	public ChartData(List<? extends DataSeries> series) {
		this.items = new ArrayList<DataItem>(series);
		this.series = this.items;
	}

	/** The category names, those of the first series that has them; none without. */
	public String[] getCategories() {
		for (DataItem item : items) {
			String[] categories = ((DataSeries) item).getCategories();
			if (categories != null) {
				return categories;
			}
		}
		return new String[0];
	}

	/** The names of the series, as a legend lists them; a series without a name is blank. */
	public String[] getCategoryLabels() {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			String[] labels = ((DataSeries) items.get(i)).getLabels();
			names[i] = labels != null && labels.length > 0 ? labels[0] : "";
		}
		return names;
	}

	/** The number of series, which with a series index picks a series' style colour. */
	public int getId() {
		return items.size();
	}

	/** The category names, as the category axis labels them. */
	public String[] getLabels() {
		return getCategories();
	}

	public int getSeriesCount() {
		return items.size();
	}

	/** The values by series, then by category. */
	public double[][] getValues() {
		double[][] values = new double[items.size()][];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((DataSeries) items.get(i)).getValueArray();
		}
		return values;
	}
}
