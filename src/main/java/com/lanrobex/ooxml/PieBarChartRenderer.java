/*
 * Draws a pie chart whose chosen values are pulled out into a stacked bar at the right edge, with
 * a legend and title. The constructor and onAttached both run the layout steps and then
 * buildLayoutModeMap. That method builds legend paints, pie paths, pie paints, bar paths and bar
 * paints, in that order. The pie step fills sliceValues and remainderValues, which the bar steps
 * read, and bar colours continue after the pie colours. draw only replays these cached paths and
 * paints, so they change only when one of those two entry points runs again.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class PieBarChartRenderer extends LegendRenderer {
	private Path[] pieSlicePaths;
	private Path[] barPaths;
	private Paint[] legendPaints;
	private Paint[] pieSlicePaints;
	private Paint[] barPaints;
	/**
	 * Values stacked in the bar, in the order the grouping mode sets; their total scales the
	 * segment heights.
	 */
	private double[] remainderValues;
	/**
	 * Values drawn as pie slices; the last entry is the sum of remainderValues, so the slices keep
	 * the raw total.
	 */
	private double[] sliceValues;

	public PieBarChartRenderer(ChartContext context,SlideBase m, ChartShape textbody, ChartListener listener) {
		super(context,m, textbody, listener);

		// Bounds must be laid out first because buildLayoutModeMap sizes every path and paint fill
		// from bounds.
		layoutTextBounds();
		layoutLegendBounds();
		layoutBounds();
		buildLayoutModeMap();
	}

	@Override
	public void onAttached() {
		super.onAttached();
		layoutTextBounds();
		layoutLegendBounds();
		layoutBounds();
		buildLayoutModeMap();
	}

	private void buildLayoutModeMap() {
		List<AxisBinding> points = this.buildPositionMap().points;
		// One legend paint per label of the first series.
		this.legendPaints = new Paint[this.buildPositionMap().getLabels().length];
		IntProperty style =  this.shape.getChartType();
		ThemeColorPalette palette = null;
		if(style != null)
			palette = new ThemeColorPalette(style.getValue());
		// Each entry takes the fill of the data point with the same index when one exists,
		// otherwise palette colour i of n; with neither, the paint stays plain anti-aliased.
		for (int i = 0; i < this.legendPaints.length; ++i) {
			Fill3 fill = null;
			    this.legendPaints[i] = new Paint();
			    this.legendPaints[i].setAntiAlias(true);

				if (points != null && i < points.size()) {
					AxisBinding point = this.buildPositionMap().findPointByIndex(i);

					if (point != null)
						fill =  point.lineStyle;
				}

				FillPainter fillPainter = new FillPainter();
				LayoutContext context = this.getTextStyle();
				if (fill != null) {
					fillPainter.applyFill(legendPaints[i], fill, context, bounds.width(), bounds.height(), this.style.resourceSource,
							getContext());
				}
				else if (palette != null) {
					StyleReference styleRef = this.context.getStyleRef();


					fillPainter.applyFillRef(legendPaints[i], palette.getSeriesColor(i,legendPaints.length), styleRef, context,
							bounds.width(), bounds.height(), this.style.resourceSource,getContext());

				}
		}
		// buildPiePaths fills sliceValues and remainderValues, buildPiePaints sizes from
		// pieSlicePaths, buildBarPaths reads remainderValues, and buildBarPaints sizes from
		// barPaths and offsets colours by pieSlicePaints.length, so this order must hold.
		pieSlicePaths = this.buildPiePaths();
		this.pieSlicePaints = this.buildPiePaints();
		barPaths = buildBarPaths();
		barPaints = buildBarPaints();
	}

	@Override
	public void draw(final Canvas canvas) {
		super.draw(canvas);

		drawLegend(canvas);
		drawTitle(canvas);
		drawPlotArea(canvas);		
	}
	
	@Override
	public void layoutBounds() {
		// Plot bounds are only recomputed when the chart has a plot area.
		if(shape.getPlotArea()!=null)
		super.layoutBounds();
	}
	
	@Override
	public void layoutLegendBounds() {
		// Legend bounds are only computed when getDateAxes returns an entry with a font; while
		// legendBounds is null, drawLegend draws nothing.
		if(shape.getDateAxes()!=null&&shape.getDateAxes().font != null)
		super.layoutLegendBounds();
	}

	@Override
	public void drawLegend(Canvas canvas) {
		if (legendBounds != null) {
			String[] legendEntryLabels = buildPositionMap().getLabels();
			float textHeight = 0;
			float textWidthEach = 0;
			// First pass keeps the tallest text height over all entries; half of it is the side
			// passed to createRect for every colour box.
			for (int i = 0; i < legendEntryLabels.length; i++) {
				applyFontStyle(shape.getDateAxes().findEntry(i));
				if(textHeight < getContext().getTextPainter().getTextHeight())
        		textHeight = getContext().getTextPainter().getTextHeight();
			   if(textWidthEach < getContext().getTextPainter().measureText(legendEntryLabels[i]))
			    textWidthEach = getContext().getTextPainter().measureText(legendEntryLabels[i]);
			}
			float twohalftextHeight = (float) (textHeight*0.5);

			switch (shape.getDateAxes().getPosition()) {
			case Top:
			case Bottom:
				// Top and Bottom lay entries in one row, with totalwidth summing earlier label
				// widths. For scaled width 1000, entry 1, a first label 60 wide and half-height
				// 10, the box starts at left + 76 + 20 + 60 + 10 = left + 166. Its text starts one
				// box width plus 0.02 of the width further right.
				float totalwidth = 0;
				for (int itr=0; itr<legendEntryLabels.length; itr++) {
					applyFontStyle(shape.getDateAxes().findEntry(itr));
					canvas.drawRect(createRect(legendBounds.left + 0.038f * getScaledWidth() * (itr+1) + 0.02f * getScaledWidth() * itr + totalwidth + itr * twohalftextHeight, legendBounds.top + 0.03f * this.getScaledHeight(), twohalftextHeight), legendPaints[itr]);
					// The baseline sits half a box below the row top plus five thirds of the font
					// descent.
					canvas.drawText(legendEntryLabels[itr], legendBounds.left + 0.038f * getScaledWidth()* (itr+1) + 0.02f * getScaledWidth() * itr + totalwidth + (itr + 1) * twohalftextHeight + 0.02f * getScaledWidth(), legendBounds.top + 0.03f * this.getScaledHeight() + twohalftextHeight/2 + getContext().getTextPainter().getDescent() * 5.0f / 3.0f, getContext().getTextPainter().getPaint());
					totalwidth = totalwidth + getContext().getTextPainter().measureText(legendEntryLabels[itr]);
					
				}
				break;
			case TopRight:
			case Left:
			case Right:
				// Side positions stack entries in a column 0.12 of the scaled height apart,
				// starting 0.04 of it below the legend top. The box sits 0.02 of the scaled width
				// from the left edge, and the text sits 0.04 of it plus one box width in. Any
				// other position draws no entries.
				for (int itr=0; itr<legendEntryLabels.length; itr++) {
					canvas.drawRect(createRect(legendBounds.left+0.02f * getScaledWidth(),  legendBounds.top + 0.04f * this.getScaledHeight() + 0.12f * this.getScaledHeight() * itr, twohalftextHeight), legendPaints[itr]);	        
					applyFontStyle(shape.getDateAxes().findEntry(itr));
                    canvas.drawText(legendEntryLabels[itr], legendBounds.left + twohalftextHeight + 0.04f * getScaledWidth(), legendBounds.top + 0.04f * this.getScaledHeight() + 0.12f * this.getScaledHeight() * itr + twohalftextHeight/2 + getContext().getTextPainter().getDescent() * 5.0f / 3.0f, getContext().getTextPainter().getPaint());
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void drawPlotArea(Canvas canvas) {
		// The bar is drawn over the pie; its entries are null when the chart type is not Bar and
		// are skipped.
		if( bounds != null)
	    for(int i =0; i< pieSlicePaths.length; i++)
		    canvas.drawPath(this.pieSlicePaths[i], this.pieSlicePaints[i]);
		if( bounds != null)
		    for(int i =0; i< barPaths.length; i++)
			    if (this.barPaths[i] != null)
				    canvas.drawPath(this.barPaths[i], this.barPaints[i]);
	}

	private PieSeriesData buildPositionMap() {		
		 // Every call reads the first series of the chart title's series list afresh and casts it
		 // to PieSeriesData.
		 return (PieSeriesData) (shape.getChartTitle().series.get(0));
	}

    /**
     * Splits the values by the label mode, then builds one closed wedge per slice. Each wedge is
     * pushed out from the centre, and the whole pie is rotated so the aggregate slice faces the
     * bar.
     */
    private Path[] buildPiePaths(){
        Path[] paths;
        Path path;
    	PieSeriesData positionData = this.buildPositionMap();
    	int offset = positionData.getStyleValue();
    	OfPieChart chart = (OfPieChart) shape;
    	int aa = chart.getSizeValue();
    	int ans1 = chart.getHoleRatio();
    	// The width is split as 2 radii plus aa percent and twice ans1 percent of a radius; width
    	// 950 with aa = 75 and ans1 = 100 gives 950 / 4.75 = 200. cx = left + r puts the pie
    	// against the left edge.
    	float r = this.bounds.width() / (aa / 100.0f + 2.0f + ans1 / 100.0f * 2.0f);
    	float cy = (this.bounds.top + this.bounds.bottom)/2;
    	float cx = bounds.left + r;
    	RectF arcRect = new RectF(cx - r, cy - r, cx + r, cy + r);
    	// startingAngle is used below not as an angle but as a tail count for collapseTail, a
    	// value threshold for partitionSlices and a percentage for groupByPercent.
    	double startingAngle = chart.getStartAngle();
    	double[] array = positionData.getValueArray();
    	
    	
    	// Slice angles are taken against this raw total, which still fits sliceValues because
    	// every grouping keeps the same total.
    	double sum = 0;
    	
    	int itr = 0;
		while (itr < array.length) { 
       	  sum = sum + array[itr];
       	  	itr++;
		   }
		
		itr = 0;
		float ra = (float) 0.0;
		float endX = 0, endY = 0;
		float[] xy = new float[2];
		// Every listed mode fills sliceValues and remainderValues, which the loop below and
		// buildBarPaths read; Auto and Position share the tail rule.
		switch (chart.getLabelMode()) {
		case Auto:
			collapseTail(array, startingAngle);
			break;
		case Custom:
			List<Integer> explodedIndexes = chart.getExplodedIndexes();
			groupByIndices(array, explodedIndexes);
			break;
		case Percentage:
			groupByPercent(array, startingAngle);
			break;
		case Position:
			collapseTail(array, startingAngle);
			break;
		case Value:
			partitionSlices(startingAngle, array);
			break;
		default:
			break;
		}
		
		
		paths = new Path[sliceValues.length];
		// Rotation for every wedge, so that the middle of the last, aggregate slice lands at 0°,
		// the side facing the bar.
		float af = remainingAngle(sliceValues,sum,paths.length);
		while (itr < paths.length) {
			paths[itr] = new Path();
			float misegment;
			// On the Android canvas 0° points right and angles run clockwise, so slice 0 starts at
			// 270°, straight up. Later slices start at the end point and angle kept in endX, endY
			// and ra.
			switch (itr) {
			case 0:
				
				misegment = toDegrees(sliceValues[itr], sum);
				paths[itr].moveTo(cx, cy); 
				xy = pointOnArc(cx,cy,r,270);
				endX = xy[0];
				endY = xy[1];

				paths[itr].lineTo(endX, endY);
				paths[itr].arcTo(arcRect, 270, misegment);
				paths[itr].lineTo(cx, cy);
					ra = 270;
				break;
			default:
				misegment = toDegrees(sliceValues[itr], sum);
				paths[itr].moveTo(cx, cy); 
				paths[itr].lineTo(endX, endY);
				paths[itr].arcTo(arcRect, ra, misegment);
				paths[itr].lineTo(cx, cy);
				break;
			}
			AxisBinding point = positionData.findPointByIndex(itr);
			path = paths[itr];
			// Each wedge moves hu toward its mid-angle: offset percent of r by default, or the
			// point's getId() percent when a point exists. The quadrant branches all reduce to
			// hu·cos and hu·sin of angleMid.
			float angleMid = (ra + misegment/2) % 360;
			float inRat = (1 - offset/(float) 100);
			float hu = offset/(float) 100 * r;
			if (point != null)
				hu = point.getId() /(float) 100 * r;
			Matrix m = new Matrix();
			float[] newPoint = new float[2];
			if (0 <= angleMid && angleMid < 90) {
				newPoint[0] = (float) (hu * Math.cos(Math.toRadians(angleMid)));
			    newPoint[1] = (float) (hu * Math.sin(Math.toRadians(angleMid)));
			}
			else if (90 <= angleMid && angleMid <180) {
				newPoint[0] = -(float) (hu * Math.cos(Math.toRadians(180-angleMid)));
			    newPoint[1] = (float) (hu * Math.sin(Math.toRadians(180-angleMid)));
			}
			else if (180 <= angleMid && angleMid <270) {
				newPoint[0] = -(float) (hu * Math.cos(Math.toRadians(angleMid-180)));
			    newPoint[1] = -(float) (hu * Math.sin(Math.toRadians(angleMid-180)));				
			}
			else if (270 <= angleMid && angleMid <=360) {
			    newPoint[0] = (float) (hu * Math.cos(Math.toRadians(360-angleMid)));
				newPoint[1] = -(float) (hu * Math.sin(Math.toRadians(360-angleMid)));							
			}

			float dx = newPoint[0];
			float dy = newPoint[1];
			/* rotate depending on positions */
			m.setScale(inRat, inRat, cx, cy);
			m.postTranslate(dx, dy);
			m.postRotate(af, cx, cy);
			path.transform(m);
			// Advance the start angle and arc point for the next wedge.
			ra = (ra + misegment) % 360;
			xy = pointOnArc(cx, cy, r, ra);
			endX = xy[0];
			endY = xy[1];
			itr++;
		}
		
    	return paths;
    }

    private Paint[] buildPiePaints(){
    	List<AxisBinding> points = this.buildPositionMap().points;
    		Paint pieSlicePaints[] = new Paint[pieSlicePaths.length];
    	IntProperty style =  shape.getChartType();
    	
    	int forcount = buildPositionMap().getValueArray().length;
    	ThemeColorPalette palette = null;
    	if (style != null) 
    		palette = new ThemeColorPalette(style.getValue());
			for (int i = 0; i < pieSlicePaints.length; ++i) {
				Fill3 fill = null;
			    pieSlicePaints[i] = new Paint();
			    pieSlicePaints[i].setAntiAlias(true);

					if (points != null && i < points.size()) {
						AxisBinding point = this.buildPositionMap().findPointByIndex(i);

						if (point != null)
							fill =  point.lineStyle;
					}

					FillPainter fillPainter = new FillPainter();
					LayoutContext context = this.getTextStyle();
					if (fill != null) {
							fillPainter.applyFill(pieSlicePaints[i], fill, context, bounds.width(), bounds.height(), this.style.resourceSource,
							getContext());
					}
					else if (palette != null) {
						StyleReference styleRef = this.context.getStyleRef();
						
						// The last slice holds the grouped sum, so it takes palette index
						// forcount, the raw value count, which lies past every regular slice
						// index.
						if ( i == pieSlicePaints.length -1 ){
							fillPainter.applyFillRef(pieSlicePaints[i], palette.getSeriesColor(forcount,forcount), styleRef, context,
									bounds.width(), bounds.height(), this.style.resourceSource,getContext());	
						}
						else {
						fillPainter.applyFillRef(pieSlicePaints[i], palette.getSeriesColor(i,this.buildPositionMap().getValueArray().length), styleRef, context,
								bounds.width(), bounds.height(), this.style.resourceSource,getContext());
						}
					}
			}
		return pieSlicePaints;
	}

    private Path[] buildBarPaths() {
		float scaleFactor = 0;
		int id = 0;
		// scaleFactor is the bar's total; with no remainder values the path array is empty and no
		// bar is drawn.
		while (id < remainderValues.length) {
			scaleFactor = (float) (scaleFactor + remainderValues[id]);
			id++;
		}
		OfPieChart chart = (OfPieChart) shape;
    	int aa = chart.getSizeValue();
    	int ans1 = chart.getHoleRatio();
		// Same divisor as the pie radius, but taken from getScaledWidth rather than the bounds
		// width.
		float area = this.getScaledWidth() / (aa / 100.0f + 2.0f + ans1 / 100.0f * 2.0f);
		
		
		Path [] paths = new Path[remainderValues.length];
		// Only the Bar type gets segments; otherwise every entry stays null.
		if (chart.getTypeValue() == ChartType.Bar) {
			// The bar is ans1 percent of area tall and centred vertically in bounds; it is half
			// that height wide against bounds.right, with bottomY holding the left x. ans1 = 100,
			// area = 100, top 0 and height 300 give topY = 100, with x from right − 50 to right.
			float topY = (bounds.height() - ans1 / (float) 100 * area) / 2 + bounds.top;
			float bottomY = bounds.right - ans1 / (float) 100 * area / 2;
			float bottomX = bounds.right;
			int itr = 0;
			while (itr < paths.length) {
				paths[itr] = new Path();
				paths[itr].moveTo(bottomY,topY);
				paths[itr].lineTo(bottomX,topY);
				// Each segment's height is its share of scaleFactor: remainder {1, 3} splits a
				// height of 100 into 25 then 75, ending at y 125 and 200.
				topY = topY + (float) ((remainderValues[itr]/scaleFactor) * (ans1 / (float) 100 * area));
				paths[itr].lineTo(bottomX,topY);
				paths[itr].lineTo(bottomY,topY);
				paths[itr].close();

				itr++;
		}
	}
		return paths;
    }

    private Paint[] buildBarPaints() {
    	List<AxisBinding> points = this.buildPositionMap().points;
    	
    	Paint BarPaints[] = new Paint[barPaths.length];
    	IntProperty style =  shape.getChartType();
    	int forcount = buildPositionMap().getValueArray().length;
    	ThemeColorPalette palette = null;
    	if(style != null)
    		 palette = new ThemeColorPalette(style.getValue());
    	for (int i = 0; i < BarPaints.length; ++i) {
			Fill3 fill = null;
			    BarPaints[i] = new Paint();
			    BarPaints[i].setAntiAlias(true);

				if (points != null && i < points.size()) {
					AxisBinding point = this.buildPositionMap().findPointByIndex(i);

					if (point != null)
						fill = point.lineStyle;
				}

				FillPainter fillPainter = new FillPainter();
				LayoutContext context = this.getTextStyle();
				if (fill != null) {
					fillPainter.applyFill(BarPaints[i], fill, context, bounds.width(), bounds.height(), this.style.resourceSource,
							getContext());
				}
				else if (palette != null) {
					StyleReference styleRef = this.context.getStyleRef();
					// Palette indexes continue after the regular pie slices: with three regular
					// slices plus the aggregate, segment 0 takes colour 3 and segment 1 colour 4.
					fillPainter.applyFillRef(BarPaints[i], palette.getSeriesColor(pieSlicePaints.length+i-1,forcount), styleRef, context,
							bounds.width(), bounds.height(), this.style.resourceSource,getContext());
				}
					
			
	}
		return BarPaints;
	}
    
   //helper methods
    private static float[] pointOnArc(float cx, float cy, float r, float angle)
		{
			// Returns (cx + r·cos, cy + r·sin) of the angle in degrees, split by quadrant; angles
			// outside 0..360 match no branch and give (0, 0).
			float[] cor = new float[2];
			if (0 <= angle && angle < 90) {
			            cor[0] = (float) (cx + r * Math.cos(Math.toRadians(angle)));
			            cor[1] = (float) (cy + r * Math.sin(Math.toRadians(angle)));
			}
			else if (90 <= angle && angle <180) {
			            cor[0] = (float)  (cx - r * Math.cos(Math.toRadians(180-angle)));
			            cor[1] = (float) (cy + r * Math.sin(Math.toRadians(180-angle)));
			}
			else if (180 <= angle && angle <270) {
			            cor[0] = (float)  (cx - r * Math.cos(Math.toRadians(angle-180)));
			            cor[1] = (float) (cy - r * Math.sin(Math.toRadians(angle-180)));
			}
			else if (270 <= angle && angle <=360) {
			            cor[0] = (float) (cx + r * Math.cos(Math.toRadians(360-angle)));
			            cor[1] = (float) (cy - r * Math.sin(Math.toRadians(360-angle)));
			}
			return cor;
		}
		
    /**
     * Share of a full turn, so 1 of 4 gives 90; a zero total gives infinity or NaN under double
     * division.
     */
    private static float toDegrees(double dou1, double dou2) {
		float angle = (float) (dou1/dou2*360);		
		return angle;
	}

    private float remainingAngle(double[] array,
			double sum, int length) {
    	// Replays the slice walk from 270° and keeps the mid-angle of the last slice; 360 minus it
    	// turns that mid to 0°. For {1, 1, 2} of 4 the mids are 315, 45 and 180, so it returns
    	// 180.
    	float ans = 270;
    	float mid = 0;
    	float angle = 0;
		int itr = 0;
		while (itr < length) {
			angle = toDegrees(array[itr], sum);
			mid = (ans+(angle/2)) % 360;
			ans = (ans + angle) % 360;
			itr++;
		}
		angle = 360-mid;
		return angle;
	}

	/**
	 * Values at or above the threshold become slices in order, the rest go to the bar, and their
	 * sum is added as the last slice. {5, 4, 3, 2, 1} with threshold 3 gives slices {5, 4, 3, 3}
	 * and bar {2, 1}. With nothing below the threshold, the last slice is 0.
	 */
	private void partitionSlices(double startingAngle, double[] array) {		
		List<Integer> bigSlice = new ArrayList<Integer>();
		List<Integer> smallSlice = new ArrayList<Integer>();
		int width = 0;
		float sum = 0;
		while (width < array.length) {
		    if (array[width] >= startingAngle)
		    	bigSlice.add(width);
		    else {
		    	smallSlice.add(width);
		    	sum = (float) (sum + array[width]);
		    }
			width++;
		}
		sliceValues = new double[bigSlice.size() + 1];
		remainderValues = new double[smallSlice.size()];
		   int i = 0;
			while (i < sliceValues.length) {
				if (i < sliceValues.length - 1) {
				int xco = bigSlice.get(i);
				sliceValues[i] = array[xco];
				}
				else
					sliceValues[i] = sum;	
				i++;
		    }
		    int j = 0;
		    while (j < remainderValues.length) {
		    	int xco = smallSlice.get(j);
		    	remainderValues[j] = array[xco];
		    	j++;
			}	
	}
    		    
	private void collapseTail(final double[] array, final double startingAngle) {
		// The last tailCount values, clamped to 0..length, go to the bar in reverse order, and
		// their sum ends the slices. {5, 4, 3, 2, 1} with 2 gives slices {5, 4, 3, 3} and bar {1,
		// 2}; a fractional value is truncated by the int cast.
		int tailCount = Math.max(0, Math.min((int) startingAngle, array.length));
		sliceValues = new double[array.length - tailCount + 1];
		remainderValues = new double[tailCount];
		int width = 0;
		double sum;
		while (width < sliceValues.length) {
			if (width < sliceValues.length - 1) {
				int xco = width;
				sliceValues[width] = array[xco];
			}
			else {
				sum = 0;
				int x = width;
				while (x < array.length) {
					sum = sum + array[x];
					x++;
				}
				sliceValues[width] = sum;	
			}
			width++;
		}
		int i = 0;
		while (i < remainderValues.length) {
			remainderValues[i] = array[array.length-1 - i];
			i++;
		}	
	}

	private void groupByPercent(final double[] array, final double startingAngle) {
		double total = 0;
		int i = 0;
		while (i < array.length) {
			total = total + array[i];
			i++;
		}
		// Turns a percentage of the total into a value threshold: 20 with a total of 15 gives 3.
		total = startingAngle/100 * total;
		partitionSlices(total, array);
	}

	private void groupByIndices(final double[] array,
			final List<Integer> explodedIndexes) {
		List<Double> bigSlice = new ArrayList<Double>();
		List<Double> smallSlice = new ArrayList<Double>();
		double nimum = 0;
		int width = 0;
		// Listed indexes go to the bar in order, and the rest stay as slices followed by the bar's
		// sum. Indexes {1, 3} on {5, 4, 3, 2, 1} give slices {5, 3, 1, 6} and bar {4, 2}.
		while (width < array.length) {
		    if (!explodedIndexes.contains(width))
		        bigSlice.add(array[width]);
		    else {
		    	smallSlice.add(array[width]);
		    	nimum = nimum + array[width];
		    }
		    width++;
		}
		sliceValues = new double[bigSlice.size() + 1];
		remainderValues = new double[smallSlice.size()];
					int itr = 0;
					while (itr < sliceValues.length) {
						if (itr < sliceValues.length - 1)
							sliceValues[itr] = bigSlice.get(itr);
						else
							sliceValues[itr] = nimum;	
						itr++;
					}
		    int j = 0;
		    while (j < remainderValues.length) {
		    	remainderValues[j] = smallSlice.get(j);
		    	j++;
		    }	

    }
}
