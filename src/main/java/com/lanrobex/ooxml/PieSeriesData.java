/*
 * Holds a pie series' optional style, read as 0 when absent, and its per-point records. The
 * builder's build delegates to build5, which casts the object from super.build to PieSeriesData
 * (create makes that type) and then copies style and points onto it.
 */
package com.lanrobex.ooxml;

import java.util.List;

import javax.annotation.Nullable;

public final class PieSeriesData extends DataSeries {


	IntProperty style;
	
	public int getStyleValue() {
		return style != null?style.getValue():0;
	}

	public PieSeriesData(final int index, final int order) {
		super(index, order);
	}


	List<AxisBinding> points;

	@Nullable
	public AxisBinding findPointByIndex(final int index) {
		// Linear search returning the first point with a matching index, or null when none matches
		// or points is null.
		if (this.points != null) {
			for (AxisBinding p : points)
				if (p.index == index)
					return p;
		}
		return null;
	}
	
	
	
	public final static class PieSeriesDataBuilder extends
			DataSeries.Builder {

		public IntProperty style;
		public List<AxisBinding> points;
		
		public PieSeriesDataBuilder(final int index, final int order) {
			super(index, order);
		}
			public PieSeriesData build5() {
		            PieSeriesData pdata = (PieSeriesData)super.build();
					pdata.style = this.style;
		            pdata.points = this.points;
		            return pdata;
		}
			@Override
			public DataSeries build() {
			return this.build5();
			}
		
		             @Override
		             public final DataSeries create(int index, int order){
		            	 return new PieSeriesData(index, order);
		             }
	}
}
