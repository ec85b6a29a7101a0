/*
 * Draws a series as flat filled areas on a ChartCanvas by walking the visible axis range tick by
 * tick, with no depth faces or extra shades. Each method keeps the previous valued tick's pixel
 * point and fills a Path from it to the current point only when both ticks have a value, so a tick
 * without a value leaves a gap. render fills down to the zero line, while renderSeries and
 * renderOverlay fill the band between two stack levels taken from sumUpTo/sumBefore or
 * percentUpTo/percentBefore.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;

import java.util.ArrayList;

public final class StepAreaRenderer extends SeriesRenderer {

	/**
	 * Each quadrilateral runs from the previous point straight to the current one, so neighbouring
	 * values are joined by a sloped edge, then drops to one pixel above getZeroY() and returns
	 * along the baseline.
	 */
	@Override
	public final void render(ChartCanvas canvas) {
		// Without data or style nothing is drawn.
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            
            canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			boolean last = false;
            
            // Covers ticks from begin while i <= end, so end is drawn when it falls on a step.
            for (double i = begin; i <= end; i += step) {
            	
           		// Needs values at both the previous and the current tick; the first tick and the
           		// tick after a gap only record state.
           		if (last && data.hasValueAt(i)) {
                    
           			final double value= data.getValue(i);
           			final float x= style.toPixelX(i);
                    final float y= style.toPixelY(value);
                    
                    path.reset();
                    path.moveTo(lastX, lastY);
                    path.lineTo(x, y);
                    
                    path.lineTo(x, style.getZeroY()-1);
                    path.lineTo(lastX, style.getZeroY()-1);
                    path.lineTo(lastX, lastY);
                    
            		canvas.fillPath(path, color);
           		}
            	
           		// Records this tick for the next segment; on a tick without a value last becomes
           		// false and the next valued tick only starts a new run.
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value= data.getValue(i);
           			lastX= style.toPixelX(i);
           			lastY= style.toPixelY(value);
           		}

            }
        }
	}
	
	/**
	 * Stacked layer: fills the band between the sumUpTo and sumBefore levels at two consecutive
	 * valued ticks in the series color.
	 */
	@Override
	public final void renderSeries(ChartCanvas canvas, ArrayList<PlotDataSeries> seriesList) {
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            
        	canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			float lastYB = 0f;
			boolean last = false;
            
            for (double i = begin; i <= end; i += step) {
               		
           		if (last && data.hasValueAt(i)) {
           			
           			final double value1= sumUpTo(i, seriesList, data);
           			final double value2= sumBefore(i, seriesList, data);
           			final float x= style.toPixelX(i);
                    final float y1= style.toPixelY(value1);
                    final float y2= style.toPixelY(value2);
                    
                    path.reset();
                    // Vertex order: previous sumBefore level, previous sumUpTo level, current
                    // sumUpTo level, current sumBefore level, back to the start.
                    path.moveTo(lastX, lastY);
                    path.lineTo(lastX, lastYB);
                    path.lineTo(x, y1);
                    path.lineTo(x, y2);
                    path.lineTo(lastX, lastY);
                    
            		canvas.fillPath(path, color);
               		
           		}
            	
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value1= sumUpTo(i, seriesList, data);
           			final double value2= sumBefore(i, seriesList, data);
           			lastX= style.toPixelX(i);
           			// lastYB keeps the sumUpTo level and lastY the sumBefore level, the pairing
           			// the path above expects.
           			lastYB= style.toPixelY(value1);
           			lastY= style.toPixelY(value2);
           		}
	           		
            }

		}

    }
	
	
	/**
	 * Same band as renderSeries, built from percentUpTo and percentBefore levels.
	 */
	@Override
	public final void renderOverlay(ChartCanvas canvas, ArrayList<PlotDataSeries> seriesList) {
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            
        	canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			float lastYB = 0f;
			boolean last = false;
            
            for (double i = begin; !(i > end); i += step) {
               		
           		if (last && data.hasValueAt(i)) {
           			
           			final double value1= percentUpTo(i, seriesList, data);
           			final double value2= percentBefore(i, seriesList, data);
           			final float x= style.toPixelX(i);
                    final float y1= style.toPixelY(value1);
                    final float y2= style.toPixelY(value2);
                    
                    path.reset();
                    path.moveTo(lastX, lastY);
                    path.lineTo(lastX, lastYB);
                    path.lineTo(x, y1);
                    path.lineTo(x, y2);
                    path.lineTo(lastX, lastY);
                    
            		canvas.fillPath(path, color);
               		
           		}
            	
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value1= percentUpTo(i, seriesList, data);
           			final double value2= percentBefore(i, seriesList, data);
           			lastX= style.toPixelX(i);
           			// The same pairing as renderSeries: lastYB from percentUpTo, lastY from
           			// percentBefore.
           			lastYB= style.toPixelY(value1);
           			lastY= style.toPixelY(value2);
           		}
	           		
            }

		}

    }
	
	/**
	 * A twentieth of the style bounds width, or 2 without a style; BarRenderer uses a twelfth of
	 * plotRect width instead.
	 */
	@Override
	public final float getDefaultGap() {
		return style!=null ? style.getBounds().width()/20 : 2;
	}
}
