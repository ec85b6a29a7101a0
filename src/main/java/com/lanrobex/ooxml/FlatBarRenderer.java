/*
 * Draws one series of a flat vertical bar chart as filled rectangles on a ChartCanvas. Each
 * drawing method walks the visible category range in tickStep steps and skips categories without a
 * value. render places a strokeWidth-wide bar shifted by offsetX. renderSeries stacks bars with
 * sumUpTo, and renderOverlay uses percentUpTo for percentage stacks; both give bars half the unit
 * width, centred in the unit. Bars run from the value's pixel position to one pixel above the zero
 * line.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The renderer for a 2D vertical bar chart series.
 * 
 */
public class FlatBarRenderer extends SeriesRenderer {
	
	public FlatBarRenderer() {
		visible = true;
	}

	@Override
	public void render(ChartCanvas canvas) {
		if( data == null || style == null ) {
			return;
		}

		double min = style.getVisibleMin();
		double max = style.getVisibleMax();
		double step = style.tickStep;
		
		Rect frame = new Rect();
		
		for( double x = min; x <= max; x += step ) {
			if( !data.hasValueAt(x) ) {
				continue;
			}

			double y = data.getValue(x);
			
			float fx = style.toPixelX(x);		
			fx += offsetX;
			
			int top = (int)style.toPixelY(y);
			int left = (int)fx;
			// The bottom sits one pixel above the zero line. For a negative value the swap below
			// moves that zero side to the top.
			int bottom = (int)style.getZeroY() - 1;
			int right = (int) (fx + strokeWidth);

			frame.set(left, top, right, bottom);
			if( frame.top > frame.bottom ) {
				int tmp = frame.bottom;
				frame.bottom = frame.top;
				frame.top = tmp;
			}
			
			canvas.fillRect(frame, color);
		}
	}

	@Override
	public void renderSeries(ChartCanvas canvas, ArrayList<PlotDataSeries> seriesOfChart) {
		if( data == null || style == null ) {
			return;
		}

		double min = style.getVisibleMin();
		double max = style.getVisibleMax();
		double step = style.tickStep;
		
		Rect frame = new Rect();
		
		float unitWidth = style.unitWidth;
		float gap = unitWidth / 4;
		
		for( double x = min; x <= max; x += step ) {
			if( !data.hasValueAt(x) ) {
				continue;
			}

			double y = sumUpTo(x, seriesOfChart, data);

			float fx = style.toPixelX(x);		
			int top = (int)style.toPixelY(y);
			// A quarter of unitWidth is left on each side; unitWidth 20 gives a bar from fx+5 to
			// fx+15.
			int left = (int)(fx+gap);
			int bottom = (int)style.getZeroY() - 1;
			int right = (int) (fx + gap + unitWidth - 2*gap);

			frame.set(left, top, right, bottom);
			if( frame.top > frame.bottom ) {
				int tmp = frame.bottom;
				frame.bottom = frame.top;
				frame.top = tmp;
			}
			
			canvas.fillRect(frame, color);
		}
	}

	@Override
	public void renderOverlay(ChartCanvas canvas, ArrayList<PlotDataSeries> seriesOfChart) {
		if( data == null || style == null ) {
			return;
		}

		double min = style.getVisibleMin();
		double max = style.getVisibleMax();
		double step = style.tickStep;
		
		Rect frame = new Rect();
		
		float unitWidth = style.unitWidth;
		float gap = unitWidth / 4;
		
		for( double x = min; x <= max; x += step ) {
			if( !data.hasValueAt(x) ) {
				continue;
			}

			// The height is this series' cumulative percentage share at x.
			double y = percentUpTo(x, seriesOfChart, data);

			float fx = style.toPixelX(x);		
			int top = (int)style.toPixelY(y);
			int left = (int)(fx+gap);
			int bottom = (int)style.getZeroY() - 1;
			int right = (int) (fx + gap + unitWidth - 2*gap);

			frame.set(left, top, right, bottom);
			if( frame.top > frame.bottom ) {
				int tmp = frame.bottom;
				frame.bottom = frame.top;
				frame.top = tmp;
			}
			
			canvas.fillRect(frame, color);
		}
	}


	/**
	 * Sums the values at x of the series up to and including input that share input's sign.
	 */
	@Override
	protected final double sumUpTo( double x, ArrayList<PlotDataSeries> seriesOfChart, PlotDataSeries input ) {
		// A null list gives 0. The break after input keeps later series out. Values of the
		// opposite sign to input add nothing, and zero counts as non-negative. Example: values 4,
		// -1, 2 with input third give 6; with input second they give -1.
		if( seriesOfChart == null ) {
			return 0;
		}
		
		int count = seriesOfChart.size();
		
		double sum = 0;
		
		boolean include = true;
		boolean negative = input.getValue(x) < 0;

		for( int i = 0; i < count; ++i ) {
			PlotDataSeries series = seriesOfChart.get(i);
			if( series != null ) {
				double v = series.getValue(x);
				if( v < 0 ) {			
					if( include ) {
						if( negative ) {
							sum += v;
						} 
					}
				} else {
					if( include ) {
						if( negative ) {
							;	// do nothing
						} else {
							sum += v;
						}
					} else {
						if( v >= 0 ) {
							;
						} else {
							if( negative ) {
								sum += v;
							}
						}
					}
				}
			}
			if( series == input) {
				break;
			}
		}
		
		return sum;
	}

	
	/**
	 * The stacked sum up to input as a percentage of the sum of absolute values of all series at x.
	 */
	@Override
	protected final double percentUpTo( double x, ArrayList<PlotDataSeries> seriesOfChart, PlotDataSeries input ) {
		// The dividend counts same-sign values through input, and the divisor counts absolute
		// values of all non-null series in the list. Example: values 4, -1, 2 with input second
		// give -1 * 100 / 7, about -14.3.
		if( seriesOfChart == null ) {
			return 0;
		}
		
		int count = seriesOfChart.size();
		
		double sum = 0;
		double positive = 0;
		boolean include = true;
		boolean negative = input.getValue(x) < 0;

		for( int i = 0; i < count; ++i ) {
			PlotDataSeries series = seriesOfChart.get(i);
			if( series != null ) {
				double v = series.getValue(x);
				
				if( !include ) {
					; // do nothing
				} else if( v < 0 ) {			
					if( negative ) {
						sum += v;
					} 
				} else {
					if( negative ) {
						; // do nothing
					} else {
						sum += v;
					}
				}
				
				if( v < 0 ) {
					v = -v;
				}
				
				positive += v;

			}

			if( series == input ) {
				include = false;
			}
		}
		
		return sum * 100 / positive;
	}

	@Override
	public float getDefaultGap() {
		if( style==null ) {
			return 2;
		} else {
			// Uses the style bounds rather than plotRect. The width is divided by 20 as an integer
			// before widening, so 400 gives 20.
			Rect r = style.getBounds();
			return r.width()/20;
		}
	}
}
