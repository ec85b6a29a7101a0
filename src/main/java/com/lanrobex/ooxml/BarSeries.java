/*
 * Lays out a bar chart of several data series and draws it through per-series renderers.
 * updateLayout resets the inherited bounds, merges each non-null series into them, and then runs
 * the tick, plot-rect, minimum, bar-width and bar layout steps in a fixed order.
 */
package com.lanrobex.ooxml;

/**
 * BarSeries
 * 
 */
public final class BarSeries extends FormattedBarBase
{
	public BarSeries(final Workbook book)
	{	
		super(book); 
		
		reversed = true;
	}

	@Override
	public final void updateLayout()
	{
        maxValue = 0;
        minValue = 0;
        maxIndex = 0;
        minIndex = 0;
        // recompute maxValue and maxIndex
        
        if (series == null)
            return;
        
        final int n = series.size();
        // first flips to true at the first non-null series, which seeds all four bounds, so null
        // entries are skipped and an all-null list leaves every bound at 0.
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
                    // Maxima are summed, so series topping out at 2, 3 and 5 give maxValue 10.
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
        
        // The loop's minimum is lowered to the stacked sum only if that is smaller, and
        // computeTickInterval() runs only after both bounds are set.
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
        	// A null renderer draws nothing; otherwise it receives the full series list, not only
        	// its own series.
        	r.renderSeries(c, series);

        }
    }

}
