/*
 * Draws one series of a vertical bar chart as pseudo-3D bars on a ChartCanvas. Each bar is a
 * filled front rectangle with a lightly darkened top parallelogram and a darker right-side
 * parallelogram. All three drawing methods walk the visible category range in tickStep steps and
 * skip categories where the series has no value. render draws bars placed by offsetX and
 * strokeWidth. renderSeries and renderOverlay draw bars half a unit wide, centred in the unit,
 * with heights taken from sumUpTo and percentUpTo over the chart's series list. isStackLeader
 * decides which stacked segment gets a top face.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The renderer for a 3D vertical bar chart series.
 * 
 */
public class Bar3DRenderer extends SeriesRenderer {
	
	public Bar3DRenderer() {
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
		
		float baseOffset = style.getBaseOffset();
		// The depth baseOffset is split in two. plusX, a third rounded down, moves the front face
		// right and up. plusY, the remainder, is how far the top and side faces reach up and to
		// the right. With baseOffset 10, plusX is 3 and plusY is 7.
		int iPlusX = (int)(baseOffset / 3);
		float plusX = iPlusX;
		float plusY = baseOffset - plusX;

		Path path = new Path();
		
		// Categories are reached by adding step repeatedly from min up to max inclusive, and
		// hasValueAt filters out gaps so a missing point draws nothing.
		for( double x = min; x <= max; x += step ) {
			if( !data.hasValueAt(x) ) {
				continue;
			}

			double y = data.getValue(x);
			
			float fx = style.toPixelX(x);		
			fx += offsetX;
			fx += plusX;
			
			// The bar runs from the value's pixel height to the zero line, both raised by plusX.
			// For a negative value top lies below bottom, and the swap below restores a top that
			// is not greater than bottom.
			int top = (int)(style.toPixelY(y) - plusX);
			int left = (int)fx;
			int bottom = (int)style.getZeroY() - iPlusX;
			int right = (int) (fx + strokeWidth);

			frame.set(left, top, right, bottom);
			if( frame.top > frame.bottom ) {
				int tmp = frame.bottom;
				frame.bottom = frame.top;
				frame.top = tmp;
			}
			
			// Faces are painted front, then top, then side, and the one Path object is reset
			// before each face is built.
			canvas.fillRect(frame, color);

			{
				int c = ChartRenderer.darkenColorLightly(color);
				
				path.reset();
				// The top face is the front's top edge plus a copy of it shifted plusY right and
				// plusY up, closed back at the top-left corner.
				path.moveTo(frame.left, frame.top);
				path.lineTo(frame.left + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right, frame.top);
				path.lineTo(frame.left, frame.top);
				canvas.fillPath(path, c);
			}
			
			{
				int c = ChartRenderer.darkenColor(color);
				
				path.reset();
				// The side face is the front's right edge plus a copy of it moved plusY right and
				// up, closed back at the top-right corner.
				path.moveTo(frame.right, frame.top);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.bottom - plusY);
				path.lineTo(frame.right, frame.bottom );
				path.lineTo(frame.right, frame.top );
				canvas.fillPath(path, c);
			}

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
		
		float baseOffset = style.getBaseOffset();
		int iPlusX = (int)(baseOffset / 3);
		float plusX = iPlusX;
		float plusY = baseOffset - plusX;

		Path path = new Path();

		for( double x = min; x <= max; x += step ) {
			if( !data.hasValueAt(x) ) {
				continue;
			}

			// The bar spans from zero to the running same-sign total at x, not just this series'
			// own segment.
			double y = sumUpTo(x, seriesOfChart, data);

			float fx = style.toPixelX(x);		
			int top = (int)(style.toPixelY(y) - plusX);
			// A quarter of unitWidth is left on each side, giving a bar half the unit wide; with
			// unitWidth 40 it covers fx+10+plusX to fx+30+plusX.
			int left = (int)(fx+gap+plusX);
			int bottom = (int)style.getZeroY() - iPlusX;
			int right = (int) (fx + gap + plusX + unitWidth - 2*gap);

			frame.set(left, top, right, bottom);
			if( frame.top > frame.bottom ) {
				int tmp = frame.bottom;
				frame.bottom = frame.top;
				frame.top = tmp;
			}
			
			canvas.fillRect(frame, color);
			
			// Only the last non-negative series at x in the list gets a top face; lower segments
			// get none.
			if( isStackLeader(x, seriesOfChart, data) ) {
				int c = ChartRenderer.darkenColorLightly(color);
				
				path.reset();
				path.moveTo(frame.left, frame.top);
				path.lineTo(frame.left + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right, frame.top);
				path.lineTo(frame.left, frame.top);
				canvas.fillPath(path, c);
			}

			{
				int c = ChartRenderer.darkenColor(color);
				
				path.reset();
				path.moveTo(frame.right, frame.top);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.bottom - plusY);
				path.lineTo(frame.right, frame.bottom );
				path.lineTo(frame.right, frame.top );
				canvas.fillPath(path, c);
			}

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
		
		float baseOffset = style.getBaseOffset();
		int iPlusX = (int)(baseOffset / 3);
		float plusX = iPlusX;
		float plusY = baseOffset - plusX;

		Path path = new Path();

		for( double x = min; x <= max; x += step ) {
			if( !data.hasValueAt(x) ) {
				continue;
			}

			// Same geometry as renderSeries, but the height is this series' cumulative share in
			// percent.
			double y = percentUpTo(x, seriesOfChart, data);

			float fx = style.toPixelX(x);		
			int top = (int)(style.toPixelY(y) - plusX);
			int left = (int)(fx+gap+plusX);
			int bottom = (int)style.getZeroY() - iPlusX;
			int right = (int) (fx + gap + plusX + unitWidth - 2*gap);

			frame.set(left, top, right, bottom);
			if( frame.top > frame.bottom ) {
				int tmp = frame.bottom;
				frame.bottom = frame.top;
				frame.top = tmp;
			}
			
			canvas.fillRect(frame, color);
			
			if( isStackLeader(x, seriesOfChart, data) ) {
				int c = ChartRenderer.darkenColorLightly(color);
				
				path.reset();
				path.moveTo(frame.left, frame.top);
				path.lineTo(frame.left + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right, frame.top);
				path.lineTo(frame.left, frame.top);
				canvas.fillPath(path, c);
			}

			{
				int c = ChartRenderer.darkenColor(color);
				
				path.reset();
				path.moveTo(frame.right, frame.top);
				path.lineTo(frame.right + plusY, frame.top - plusY);
				path.lineTo(frame.right + plusY, frame.bottom - plusY);
				path.lineTo(frame.right, frame.bottom );
				path.lineTo(frame.right, frame.top );
				canvas.fillPath(path, c);
			}
		}
	}

	/**
	 * Sums the values at x of the series up to and including input that share input's sign.
	 */
	@Override
	protected final double sumUpTo( double x, ArrayList<PlotDataSeries> seriesOfChart, PlotDataSeries input ) {
		// A null list yields 0. The break after input keeps later series out, and if input is not
		// in the list every series is summed. Zero counts as non-negative. Example: values 3, -2,
		// 5 with input third give 3 + 5 = 8; with input second they give -2.
		if( seriesOfChart == null ) {
			return 0;
		}
		
		int count = seriesOfChart.size();
		
		double sum = 0;
		
		boolean negative = input.getValue(x) < 0;

		for( int i = 0; i < count; ++i ) {
			PlotDataSeries series = seriesOfChart.get(i);
			if( series != null ) {
				double v = series.getValue(x);
				if( v < 0 ) {			
					if( negative ) {
						sum += v;
					} 
				} else {
					if( negative ) {
						; // ignore
					} else {
						sum += v;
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
		// include turns false only after input is handled, so input's own value still counts
		// toward sum. positive totals the absolute values of every non-null series in the list.
		// Example: values 3, -2, 5 with input first give 3 * 100 / 10 = 30.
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
	
	/**
	 * True if input is the last non-negative series with a value at x.
	 */
	@Override
	protected final boolean isStackLeader( double x, ArrayList<PlotDataSeries> seriesOfChart, PlotDataSeries input ) {
		if( seriesOfChart == null ) {
			return false;
		}

		int count = seriesOfChart.size();
		
		if( !input.hasValueAt(x) ) {
			return false;
		}

		// A negative input is never leader, because last then stays null. Otherwise last ends as
		// the final series in list order that has a non-negative value at x; for 3, -2, 5 that is
		// the third.
		double v0 = input.getValue(x);
		PlotDataSeries last = null;
		for( int i = 0; i < count; ++i ) {
			PlotDataSeries series = seriesOfChart.get(i);
			if( series != null && series.hasValueAt(x)) {
				double v = series.getValue(x);
				if( v0 < 0 ) {
					// assume no stacked leader
				} else {			
					if( v < 0 ) {
						// do nothing
					} else {
						last = series;
					}
				} 
			}
		}
		
		return last == input;
	}

	@Override
	public float getDefaultGap() {
		if( style==null ) {
			return 2;
		} else {
			Rect r = style.plotRect;
			// The plot width is divided by 9 as an integer before widening to float, so a width of
			// 100 gives 11. Without a style the gap is 2.
			return r.width()/9;
		}
	}
}
