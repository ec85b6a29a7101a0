/*
 * Lays out a 100 percent area chart and draws it in overlay mode. updateLayout takes only the
 * index range from the series. The value axis is then fixed between maxPercentNegative() and 100
 * with ticks every 20, before the plot rect, minimum, bar width and bars are laid out.
 */
package com.lanrobex.ooxml;

/**
 * AreaSeries100
 * 
 */
public final class PercentAreaSeries extends FormattedAreaBase {
	public PercentAreaSeries(final Workbook book)
	{	
		super(book); 
		
		roundUp = false;
		reversed = true;
	}
	
	@Override
	public final void updateLayout()
	{
	    maxValue = 0;
	    minValue = 0;
	    maxIndex = 0;
	    minIndex = 0;
	    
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
        
        // The values seeded from the first series are overwritten here, so only minIndex and
        // maxIndex keep what the loop found.
        minValue = maxPercentNegative();
        maxValue = Double.valueOf(100);
        tickInterval =  20;

        layoutPlotRect();
        extendMinValue();
        computeBarWidth();
        layoutBars();
	}
	
    @Override
    protected final void drawSeriesItem(SeriesRenderer r, ChartCanvas c)
    {
        if(r != null )
            r.renderOverlay(c, series);
    }
    
    @Override
    public final String formatValue(double num)
    {
        // Casting truncates toward zero, so 37.9 shows as "37%" and -12.5 as "-12%".
        String val = Integer.toString((int)num);
        return new StringBuilder(val).append("%").toString();
    }

}
