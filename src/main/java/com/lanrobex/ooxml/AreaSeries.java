/*
 * Lays out an area chart of several data series and draws it. updateLayout zeroes the shared
 * bounds and folds each non-null series into them. It then calls the tick, plot-rect, minimum,
 * bar-width and bar steps in that order, each reading what the step before left in the inherited
 * fields. drawSeriesItem hands the whole series list to a single renderer.
 */
package com.lanrobex.ooxml;

/**
 * AreaSeries
 * 
 */
public final class AreaSeries extends FormattedAreaBase
{
	public AreaSeries(final Workbook book)
	{	
		super(book); 
		
		reversed = true;
	}
	
	@Override
	public final void updateLayout()
	{
        // Zeroing first means a null series list returns with all four bounds at 0 instead of the
        // previous layout's values.
        maxValue = 0;
        minValue = 0;
        maxIndex = 0;
        minIndex = 0;
        // recompute maxValue and maxIndex
        
        if (series == null)
            return;
        
        final int n = series.size();
        boolean first = false; 
        for (int i=0; i < n; i++)
        {
            PlotDataSeries ds = series.get(i);
                
            if(ds != null)
            {
                if (first)
                {
                    minIndex = minIndex > ds.getMinX() ? ds.getMinX() : minIndex;
                    maxIndex = maxIndex < ds.getMaxX() ? ds.getMaxX() : maxIndex;
                    minValue = minValue > ds.getMinValue() ? ds.getMinValue() : minValue;
                    // Later series add their maximum onto the first one's, so maxima 4 and 6 give
                    // 10, while minValue and the index range keep a plain minimum or maximum.
                    maxValue += ds.getMaxValue();
                }
                else
                {
                    first = true;
                    // initialize values with the first series
                    minIndex = ds.getMinX();
                    maxIndex = ds.getMaxX();
                    minValue = ds.getMinValue();
                    maxValue = ds.getMaxValue();
                }
            }
        }
        
        // minValue is lowered to maxStackSum() only if that is smaller, before ticks and the plot
        // rect are laid out.
        minValue = Math.min(minValue, maxStackSum());
        computeTickInterval();
        layoutPlotRect();
        extendMinValue();
        computeBarWidth();
        layoutBars();
	}
	
    @Override
    protected final void drawSeriesItem(SeriesRenderer r, ChartCanvas c)
    {    
        if(r != null )
        {          
            r.renderSeries(c, series);

        }
    }

}
