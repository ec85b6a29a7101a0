package com.lanrobex.ooxml;

import java.util.ArrayList;

/**
 * Stores general chart rendering styles and handles rendering of a whole series.
 */
public class SeriesRenderer {
	
	protected boolean visible = false;
	/**
	 * Opaque black in ARGB.
	 */
	protected int color = 0xff000000;
	protected float strokeWidth = 1;
	protected PlotDataSeries data = null;
	protected ChartRenderer style = null;
	protected float offsetX = 0;
	protected float offsetY = 0;
	protected float barWidth = 0;

	/**
	 * Sets the color used to fill this series.
	 */
	public final void setColor(int mColor) {
		color = mColor;
	}
	
	/**
	 * Sets the stroke width used on line elements in the series.
	 */
	public final void setStrokeWidth(float width) {
		strokeWidth = width;
	}
	
	/**
	 * Sets the data for this series renderer.
	 */
	public final void setData(PlotDataSeries data) {
		this.data = data;
	}
	
	/**
	 * Sets the overall style used to display this series.
	 */
	public final void setStyle(ChartRenderer style) {
		this.style = style;
	}
	
	/**
	 * Sets the X offset of this series. Series that contain bars need to be
	 * offset from each other.
	 */
	public final void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	
	/**
	 * Sets the Y offset of this series. Series that contain bars need to be
	 * offset from each other.
	 */
	public final void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
	/**
	 * Sets the width of bars in this series (if applicable).
	 */
	public final void setBarWidth(float width) {
		this.barWidth = width;
	}
	
	/**
	 * Gets whether or not this series should be rendered.
	 */
	public final boolean isVisible() {
		return visible;
	}
	
	/**
	 * A padding of 5 is added by default to each edge of the chart; subclasses can 
	 * override this if necessary.
	 */
	public float getDefaultGap() {
		return 5;
	}
	
	/**
	 * Renders a single element of this series, located at start.
	 */
	public void render(ChartCanvas cc) {}
	
	/**
	 * Renders the series as a whole.
	 * @param data - all series in the set being displayed, so that it can take into
	 * account points of other series if needed.
	 */
	public void renderSeries(ChartCanvas cc, ArrayList<PlotDataSeries> data) {}
	
	/**
	 * Renders line effects etc. that overlay everything else.
	 * @param data - all series in the set being displayed.
	 */
	public void renderOverlay(ChartCanvas cc, ArrayList<PlotDataSeries> data) {}
	
	/**
	 * Whether or not the renderer should reverse things. If true, values to the
	 * left of the origin will be placed on the right side, etc.
	 */
	public boolean isReversed() {
		return false;
	}
	
	/**
	 * Sums up values in all series sequentially, only from the start until we reach the
	 * given series.
	 * @param x - value of the x-axis data point being drawn.
	 * @param data - the sequence of series being rendered as a larger group.
	 * @param series - the current series being drawn; summation stops here.
	 */
	protected static double sumBefore(double x, ArrayList<PlotDataSeries> data, 
			PlotDataSeries series) {
		
		// Sums the series before the given one, matched by identity and skipping nulls. If the
		// series is absent, all are summed. Values 2, 3, 5 with the third series give 5.
		double sum = 0;
		int n;
		PlotDataSeries d;
		
		if (data != null) {
			n = data.size();
			for (int i=0; i<n; i++) {
				d = data.get(i);
				if (d != series) {
					if (d != null) sum += d.getValue(x);
				} else {
					return sum;
				}
			}
		}
		
		return sum;
	}
	
	
	/**
	 * Computes how much percent-wise a given series takes up, given a certain 
	 * value along the x-axis.
	 */
	protected static double percentBefore(double x, ArrayList<PlotDataSeries> data, PlotDataSeries series) {
		// Sum before the series as a percentage of the sum of all absolute values. Values 2, -3, 5
		// with the third series give -1*100/10 = -10. If every value is 0 the result is NaN. Null
		// data gives 0.
		int i, n;
		PlotDataSeries d;
		
		double sum = 0;
		double max = 0;
		double curr;
		
		//Compute max percentage.
		boolean found = false;
		
		if (data != null) {
			n = data.size();
			for (i=0; i<n; i++) {
				d = data.get(i);
				if (d == series) {
					found = true;
				}
				if (d != null) {
					curr = d.getValue(x);
					if (!found) sum += curr;
					if (curr < 0) curr = -curr;
					max += curr;
				}
			}
			return sum * 100 / max;
		}
		
		return sum;
	}
	
	/**
	 * Sums up all values in following series: starts at the beginning of the data
	 * set, escapes at the end of the current series.
	 * @param x - value of the x-axis data point being drawn.
	 * @param data - the sequence of series being rendered as a larger group.
	 * @param series - the current series being drawn; summation stops here.
	 */
	protected double sumUpTo(double x, ArrayList<PlotDataSeries> data, 
			PlotDataSeries series) {
		// Like sumBefore but includes the series itself: 2, 3, 5 with the third series give 10.
		double sum = 0;
		int n;
		PlotDataSeries d;
		
		if (data != null) {
			n = data.size();
			for (int i=0; i<n; i++) {
				d = data.get(i);
				if (d != null) {
					sum += d.getValue(x);
				}
				if (d == series) {
					return sum;
				}
			}
		}
		
		return sum;
	}
	
	/**
	 * Computes how much percent-wise a given series takes up, given a certain 
	 * value along the x-axis.
	 */
	protected double percentUpTo(double x, ArrayList<PlotDataSeries> data, PlotDataSeries series) {
		// Includes the series itself. Values 2, -3, 5 with the third series give 4*100/10 = 40.
		// All zeros give NaN.
		PlotDataSeries d;
		
		double sum = 0;
		double max = 0;
		double curr;
		
		//Compute max percentage.
		boolean found = false;
		
		if (data != null) {
			int n = data.size();
			for (int i=0; i<n; i++) {
				d = data.get(i);
				if (d != null) {
					curr = d.getValue(x);
					if (!found) sum += curr;
					if (curr < 0) curr = -curr;
					max += curr;
				}
				if (d == series) {
					found = true;
				}
			}
			return sum * 100 / max;
		}
		
		return sum;
	}
	
	/**
	 * Determines whether a certain series is the "leader" in the stack for something being 
	 * stacked.
	 */
	protected boolean isStackLeader(double x, ArrayList<PlotDataSeries> data, PlotDataSeries series) {
		
		// True when the series is the last one, in data order, that has a value at x with the same
		// sign as its own value, where 0 counts as positive. Needs a non-null series whenever data
		// is non-null.
		boolean result = false;
		
		//Initialize.
		if (data != null) {
			
			int n = data.size();
			
			//If there's a value at this point, we can go ahead and search.
			if (series.hasValueAt(x)) {
				double lv = series.getValue(x);
				PlotDataSeries ds;
				double v;
				PlotDataSeries maxSeries = null;
				PlotDataSeries minSeries = null;
				for (int i=0; i<n; i++) {
					ds = data.get(i);
					if (ds != null && ds.hasValueAt(x)) {
						v = ds.getValue(x);
						if (lv >= 0 && v >= 0) {
							maxSeries = ds;
						}
						if (lv < 0 && v < 0) {
							minSeries = ds;
						}
					}
				}
				if ((maxSeries == series) || minSeries == series) {
					result = true;
				}
			}
		}
		
		return result;
	}
}
