/*
 * Draws a series as filled areas with a depth effect on a ChartCanvas by walking the visible axis
 * range tick by tick and filling Android Paths. Each method keeps the previous valued tick's pixel
 * point in locals, so a shape is drawn only between two consecutive ticks that both have a value,
 * and a tick without a value breaks the run. render fills the plain series down to the zero line;
 * renderSeries and renderOverlay fill a band between two stack levels from sumUpTo/sumBefore or
 * percentUpTo/percentBefore; the two outline methods add slanted top faces for those bands. Front
 * faces use the series color, depth faces two darker shades from the style.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;

import java.util.ArrayList;

public final class BarRenderer extends SeriesRenderer {

	/**
	 * Draws the unstacked series: for every pair of consecutive valued ticks it fills the top face
	 * first, then the front quadrilateral down to the zero line over it, and on the closing
	 * segment a right-hand side face. All front geometry is shifted offsetY right and up, and the
	 * depth faces reach a further barWidth diagonally.
	 */
	@Override
	public final void render(ChartCanvas canvas) {
		// Without data or style nothing is drawn; every drawing method in this class opens with
		// the same guard.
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
            // color2 fills top faces that run flat or rise gently on screen, color3 fills falling
            // top faces and the right side face.
            final int color2 = style.darkenColorLightly(color);
            final int color3 = style.darkenColor(color);
            
            
            // Visits begin, begin + step and so on while the tick has not passed end, so end
            // itself is included when it falls on a step.
            for (double i = begin; !(i > end); i += step) {
            	
           		// A segment needs a value at both the previous tick (last) and this one; on the
           		// first tick and right after a gap only the state update below runs.
           		if (last && data.hasValueAt(i)) {
                    
           			final double value= data.getValue(i);
           			final float x= style.toPixelX(i);
                    final float y= style.toPixelY(value);
                    
                    // Horizontal and vertical pixel extents of the segment, used to decide whether
                    // its top face shows.
                    final float wx= Math.abs(x-lastX);
                    final float wy= Math.abs(y-lastY);
                    
                    // Left highlight
                    if ((y<=lastY && wx>wy) || y>lastY) {
	                    
                    	// Top face: a parallelogram on the segment, copied barWidth right and up.
                    	// It is drawn when the segment falls on screen (y > lastY) or rises less
                    	// steeply than 45 degrees; for lastY=100, y=80, wx=50 we get wy=20 < 50,
                    	// so it is drawn, while y=20 gives wy=80 and the face is skipped.
                    	path.reset();
                        path.reset();
	                    path.moveTo(lastX+offsetY,lastY-offsetY);
	                    path.lineTo(x+offsetY,y-offsetY);
	                    path.lineTo(x+offsetY+barWidth,y-offsetY-barWidth);
	                    path.lineTo(lastX+offsetY+barWidth,lastY-offsetY-barWidth);
	                    path.lineTo(lastX+offsetY,lastY-offsetY);
	                    
	                    // A falling face takes the darker color3, a flat or rising one color2.
	                    if(y>lastY){
	                    	canvas.fillPath(path,color3);
	                    } else {
	                    	canvas.fillPath(path,color2);
	                    }
                    
                    }
                    
                    // Front face, drawn after the top face so it covers that face's lower edge:
                    // previous point, current point, then straight down to one pixel above
                    // getZeroY() and back.
                    path.reset();
                    path.moveTo(lastX+offsetY, lastY-offsetY);
                    path.lineTo(x+offsetY, y-offsetY);
                    
                    path.lineTo(x+offsetY, style.getZeroY()-1-offsetY);
                    path.lineTo(lastX+offsetY, style.getZeroY()-1-offsetY);
                    path.lineTo(lastX+offsetY, lastY-offsetY);
                    
            		canvas.fillPath(path, color);
            		
                    // Right side face on the closing segment; the test holds whenever the next
                    // tick would reach or pass end.
                    if(i+step>=end) {
            		// Right highlight
	                    path.reset();
	                    path.reset();
	                    // The face spans the current front edge at x from the point down to the
	                    // baseline, copied barWidth right and up, in color3.
	                    path.moveTo(x+offsetY,y-offsetY);
	                    path.lineTo(x+offsetY+barWidth,y-offsetY-barWidth);
	                    path.lineTo(x+offsetY+barWidth,style.getZeroY()-1-offsetY-barWidth);
	                    path.lineTo(x+offsetY,style.getZeroY()-1-offsetY);
	                    path.lineTo(x+offsetY, y-offsetY);
	                    
	                    canvas.fillPath(path,color3);
	        		}
                    
           		}
            	
           		// Records this tick as the previous point; a tick without a value sets last to
           		// false, so no shape bridges the gap.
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
	 * Fills one layer of a stacked chart: for each valued segment a quadrilateral between the
	 * sumUpTo and sumBefore levels at the previous and current ticks, plus a color3 side face of
	 * depth d = style.getBaseOffset() on the closing segment. Unlike render it applies no offsetY
	 * shift and draws no top faces.
	 */
	@Override
	public final void renderSeries(ChartCanvas canvas, ArrayList<PlotDataSeries> seriesList) {
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            
            final float d = style.getBaseOffset();
            
        	canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			float lastYB = 0f;
			boolean last = false;
            
            // Only the side face needs a darker shade; the band itself is filled with color.
            final int color3 = style.darkenColor(color);
            
            for (double i = begin; !(i > end); i += step) {
               		
           		if (last && data.hasValueAt(i)) {
           			
           			// Both levels are computed here and again in the state update below for the
           			// same tick i.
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
            		
            		// Closing segment only, by the same i + step >= end test as render.
            		if(i+step>=end) {
            			// Right side
                        path.reset();
                        path.reset();
                        path.moveTo(x, y1);
                        // Side face: the band's right edge from y1 to y2, copied d pixels right
                        // and up.
                        path.lineTo(x+d, y1-d);
                        path.lineTo(x+d, y2-d);
                        path.lineTo(x, y2);
                        path.lineTo(x, y1);
                        
                        canvas.fillPath(path,color3);
            		}
            		
               		
           		}
            	
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value1= sumUpTo(i, seriesList, data);
           			final double value2= sumBefore(i, seriesList, data);
           			lastX= style.toPixelX(i);
           			// lastYB holds the sumUpTo pixel level and lastY the sumBefore level, the
           			// pairing the path above expects.
           			lastYB= style.toPixelY(value1);
           			lastY= style.toPixelY(value2);
           		}
	           		
            }

		}

    }

    
	/**
	 * Draws top faces for the stacked total and for the stack base below it, but only at ticks
	 * where isStackLeader holds.
	 */
	public final void drawBarOutlines(ChartCanvas canvas,ArrayList<PlotDataSeries> seriesList) {
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            final float d = style.getBaseOffset();
            
        	canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			boolean last = false;
            final int color2 = style.darkenColorLightly(color);
            final int color3 = style.darkenColor(color);
            
            // Pixel y of the sumBefore level at the previous valued tick, the lower edge of the
            // stacked band.
            float lastValue2= 0;
            
            for (double i = begin; !(i > end); i += step) {
            	
           		if (last && data.hasValueAt(i)) {
                    
           			final double value= sumUpTo(i, seriesList, data);
           			final double value2= sumBefore(i, seriesList, data);
           			final float x= style.toPixelX(i);
                    final float y= style.toPixelY(value);
                    final float y2= style.toPixelY(value2);
                    
                    // The previous point is updated on every valued tick below even when this test
                    // fails, so a face drawn here still starts at the immediately preceding valued
                    // tick.
                    if(isStackLeader(i, seriesList, data)){
                    
	                    // Outlines
	                    final float wx= Math.abs(x-lastX);
	                    // Top face for the sumUpTo level: same visibility and shading rule as in
	                    // render, but with depth d and no offsetY shift.
	                    final float wy= Math.abs(y-lastY);
	                    // Left highlight
	                    if ((y<=lastY && wx>wy) || y>lastY) {
		                    
	                    	path.reset();
		                    path.moveTo(lastX,lastY);
		                    path.lineTo(x,y);
		                    path.lineTo(x+d,y-d);
		                    path.lineTo(lastX+d,lastY-d);
		                    path.lineTo(lastX,lastY);
		                    
		                    if(y>lastY){
		                    	canvas.fillPath(path,color3);
		                    } else {
		                    	canvas.fillPath(path,color2);
		                    }
	                    }
	                    
	                    // The same face for the sumBefore level, running from lastValue2 to y2 and
	                    // shaded by the same rule.
	                    final float wy2= y2-lastValue2;
	                    // Left highlight
	                    if ((y2<=lastValue2 && wx>wy2) || y2>lastValue2) {
		                    
	                    	path.reset();
		                    path.moveTo(lastX,lastValue2);
		                    path.lineTo(x,y2);
		                    path.lineTo(x+d,y2-d);
		                    path.lineTo(lastX+d,lastValue2-d);
		                    path.lineTo(lastX,lastValue2);
		                    
		                    if(y2>lastValue2){
		                    	canvas.fillPath(path,color3);
		                    } else {
		                    	canvas.fillPath(path,color2);
		                    }
	                    }
                    }
           		}
	            
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value= sumUpTo(i, seriesList, data);
           			final double value2= sumBefore(i, seriesList, data);
           			lastX= style.toPixelX(i);
           			lastY= style.toPixelY(value);
           			lastValue2= style.toPixelY(value2);
           		}
	           		
            }
            

        }

    }
	
	/**
	 * Same top faces as drawBarOutlines, but with levels from percentUpTo and percentBefore, the
	 * two levels renderOverlay fills between.
	 */
	public final void drawBarStackOutlines(ChartCanvas canvas,ArrayList<PlotDataSeries> seriesList) {
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            final float d = style.getBaseOffset();
            
        	canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			boolean last = false;
            final int color2 = style.darkenColorLightly(color);
            final int color3 = style.darkenColor(color);
            
            float lastValue2= 0;
            
            for (double i = begin; !(i > end); i += step) {
            	
           		if (last && data.hasValueAt(i)) {
           			final double value= percentUpTo(i, seriesList, data);
           			final double value2= percentBefore(i, seriesList, data);
                    final float x= style.toPixelX(i);
                    final float y= style.toPixelY(value);
                    final float y2= style.toPixelY(value2);
                    
	                    // As in drawBarOutlines, the previous point below advances on every valued
	                    // tick whether or not this test passes.
	                    if(isStackLeader(i, seriesList, data)){
		                    // Outlines
		                    final float wx= Math.abs(x-lastX);
		                    final float wy= Math.abs(y-lastY);
		                    // Left highlight
		                    if ((y<=lastY && wx>wy) || y>lastY) {
			                    
		                    	path.reset();
			                    path.moveTo(lastX,lastY);
			                    path.lineTo(x,y);
			                    path.lineTo(x+d,y-d);
			                    path.lineTo(lastX+d,lastY-d);
			                    path.lineTo(lastX,lastY);
			                    
			                    if(y>lastY){
			                    	canvas.fillPath(path,color3);
			                    } else {
			                    	canvas.fillPath(path,color2);
			                    }
		                    }
		                    
		                    final float wy2= y2-lastValue2;
		                    // Left highlight
		                    if ((y2<=lastValue2 && wx>wy2) || y2>lastValue2) {
			                    
		                    	path.reset();
			                    path.moveTo(lastX,lastValue2);
			                    path.lineTo(x,y2);
			                    path.lineTo(x+d,y2-d);
			                    path.lineTo(lastX+d,lastValue2-d);
			                    path.lineTo(lastX,lastValue2);
			                    
			                    if(y2>lastValue2){
			                    	canvas.fillPath(path,color3);
			                    } else {
			                    	canvas.fillPath(path,color2);
			                    }
		                    }
	                    }
           		}
	            
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value= percentUpTo(i, seriesList, data);
           			final double value2= percentBefore(i, seriesList, data);
           			lastX= style.toPixelX(i);
           			lastY= style.toPixelY(value);
           			lastValue2= style.toPixelY(value2);
           		}
            }
        }
    }
	
	/**
	 * Same band drawing as renderSeries, with levels from percentUpTo and percentBefore instead of
	 * the sums, and the same color3 side face of depth d on the closing segment.
	 */
	@Override
	public final void renderOverlay(ChartCanvas canvas, ArrayList<PlotDataSeries> seriesList) {
		if (data != null && style != null) {
            double begin = style.getVisibleMin();
            double end = style.getVisibleMax();
            double step = style.tickStep;
            
            final float d = style.getBaseOffset();
            
        	canvas.setPaintColor(color);
            canvas.paint.setStrokeWidth(2);
            final Path path = new Path();

			float lastX = 0f;
			float lastY = 0f;
			float lastYB = 0f;
			boolean last = false;
            
            final int color3 = style.darkenColor(color);
            
            for (double i = begin; !(i > end); i += step) {
               		
           		if (last && data.hasValueAt(i)) {
           			
           			// Both percent levels are recomputed here and in the state update below for
           			// the same tick.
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
            		if(i+step>=end) {
            			// Right side
                        path.reset();
                        path.reset();
                        path.moveTo(x, y1);
                        path.lineTo(x+d, y1-d);
                        path.lineTo(x+d, y2-d);
                        path.lineTo(x, y2);
                        path.lineTo(x, y1);
                        
                        canvas.fillPath(path,color3);
            		}
               		
           		}
            	
           		last = data.hasValueAt(i);
	            
           		if (last) {
           			final double value1= percentUpTo(i, seriesList, data);
           			final double value2= percentBefore(i, seriesList, data);
           			lastX= style.toPixelX(i);
           			// As in renderSeries, lastYB takes the percentUpTo level and lastY the
           			// percentBefore level.
           			lastYB= style.toPixelY(value1);
           			lastY= style.toPixelY(value2);
           		}
	           		
            }

		}

    }
	
	/**
	 * A twelfth of the plot rectangle width once a style is set, 2 when none is.
	 */
	@Override
	public final float getDefaultGap() {
		return style!=null ? style.plotRect.width()/12 : 2;
	}
	
	@Override
	public final boolean isReversed() {
		return true;
	}

}
