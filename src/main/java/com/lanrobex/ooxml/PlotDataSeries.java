package com.lanrobex.ooxml;

import java.util.ArrayList;

/**
 * Values and labels are indexed by x - minX. Nothing in this class changes minX or maxX from 0.
 */
public class PlotDataSeries {
	

	//Data values.
	protected ArrayList<String> labels = null;
	protected ArrayList<ChartValue> values;
	protected int index = -1;
	protected int[] cachedIndices = null;
	protected double maxX = 0;
	protected double maxValue = 0;
	protected double minX = 0;
	protected double minValue = 0;
	
	//Other properties.
	protected SeriesRenderer renderer;
	String name = null;
	protected boolean hasValues = false;
	
	/**
	 * Placeholder values; initValues replaces the whole list.
	 */
	public PlotDataSeries() {
		values = new ArrayList<ChartValue>();
		values.add(new ChartValue(1.0));
		values.add(new ChartValue(2.0));
		values.add(new ChartValue(3.0));
		values.add(new ChartValue(4.0));
		values.add(new ChartValue(5.0));
	}

	/**
	 * Initializes the number of labels that we expect to add to this series.
	 */
	protected final void initLabels(int n) {
		// Pre-fills null slots so setLabel can assign by index. Indices outside this size are
		// ignored.
		labels = new ArrayList<String>();
		for (int i=0; i<n; i++) {
			labels.add(null);
		}
	}
	
	/**
	 * Initializes the number of values that we expect to add to this series.
	 */
	protected final void initValues(int n) {
		values = new ArrayList<ChartValue>();
		for (int i=0; i<n; i++) {
			ChartValue cv = new ChartValue();
			values.add(cv);
		}
	}
	
	/**
	 * Renderer getter.
	 */
	public final SeriesRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Gets the series data label at a certain X value.
	 * @param x - value along the X axis to get label at.
	 */
	public final String getLabel(double x) {
		if (x >= minX && x <= this.maxX && labels != null) {
			// Labels round to the nearest index while values truncate. With minX 0, x = 1.6 reads
			// label 2 but value 1.
			int k = (int)(x - minX + 0.5);
			if (k < labels.size()) {
				return labels.get(k);
			}
		}
		return null;
	}
	
	public final int getIndex() {
		return index;
	}
	
	/**
	 * Color of the item at a certain X value.
	 */
	public final int getColorAt(double x, ChartRenderer cr) {
		int color = 0;
		double offset = x - minX;
		
		if (cr != null) {
			if (this.cachedIndices != null) {
				if (hasValueAt(x)) {
					// cachedIndices is indexed by raw x, not by x - minX. An entry of 0 falls back
					// to the renderer's series colour.
					int k = (int)x;
					if (k >= 0 && k < this.cachedIndices.length) {
						color = this.cachedIndices[k];
						if (color == 0) {
							color = cr.seriesColor((int)offset);
						}
					} else {
						color = cr.seriesColor((int)offset);
					}
				} else {
					color = cr.seriesColor((int)offset);
				}
			} else {
				color = cr.seriesColor((int)offset);
			}
		}
		
		return color;
	}
	
	/**
	 * Gets the value at a certain X value.
	 */
	public final double getValue(double x) {
		if (x >= minX && x <= maxX && values != null) {
			int k = (int)(x - minX);
			if (k < values.size()) {
				ChartValue cv = values.get(k);
				if (cv != null) {
					return cv.value;
				}
			}
		}
		return 0;
	}
	
	public final boolean hasValueAt(double x) {
		if (x >= minX && x <= this.maxX && values != null) {
			int k = (int)(x - minX);
			if (k < values.size()) {
				ChartValue cv = values.get(k);
				if (cv != null) {
					return cv.hasValue;
				}
			}
		}
		return false;
	}
	
	/**
	 * Maximum X value of the series.
	 */
	public final double getMaxX() {
		return maxX;
	}
	
	/**
	 * Maximum value of the series.
	 */
	public final double getMaxValue() {
		return maxValue;
	}
	
	/**
	 * Minimum X value of the series.
	 */
	public final double getMinX() {
		return minX;
	}
	
	/**
	 * Minimum value of the series.
	 */
	public final double getMinValue() {
		return minValue;
	}
	
	/**
	 * Sets the data label at a certain point in the series.
	 * @param k - index of label to set, 0 for first, 1 for second, etc.
	 * @param label - value of label to set at index k.
	 */
	protected final void setLabel(int k, String label) {
		if (k >= 0 && labels != null && k < labels.size()) {
			if (label != null) {
				label = new String(label);
			}
			labels.set(k, label);
		}
	}
	
	/**
	 * Sets the index of this series in the chart data set.
	 */
	public final void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Sets the renderer for this chart.
	 */
	public final void setRenderer(SeriesRenderer renderer) {
		if (renderer == null) {
			 // setRenderer passes index as the renderer's colour, so setIndex must be called
			 // before it.
			 throw new AssertionError();
		}
		this.renderer = renderer;
		this.renderer.setData(this);
		this.renderer.setColor(index);
	}
	
	public final void setName(String name) {
		if (name != null) {
			this.name = name;
		}
	}
	
	/**
	 * Sets the value at a certain point in the series.
	 * @param k - index of value to set, 0 for first, 1 for second, etc.
	 * @param value - value to set at index k.
	 */
	protected final void setValue(int k, double value) {
		if (k >= 0 && values != null && k < values.size()) {
			ChartValue cv = values.get(k);
			cv.value = value;
			cv.hasValue = true;
			
			//update min/max.
			if (hasValues) {
				if (value < minValue) minValue = value;
				if (value > maxValue) maxValue = value;
			} else {
				hasValues = true;
				minValue = maxValue = value;
			}
		}
	}
}
