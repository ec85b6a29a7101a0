/*
 * Lays out a 100 percent line chart on a horizontal axis and draws it. updateLayout keeps only the
 * x index range from the series and fixes the value axis from maxPercentNegative() to 100 with
 * ticks every 20. It then lays out the plot rect, minimum, bar width and bars. When dirty,
 * drawAllSeries makes a pass of stack outlines and then a pass of overlays, handing the whole
 * series list to each BarRenderer it meets.
 */
package com.lanrobex.ooxml;

/**
 * PercentLineSeries
 * 
 */
public final class PercentLineSeries extends FormattedScatterBase
{
	public PercentLineSeries(final Workbook book)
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
                    // Later series only widen the index range; their values are not read because
                    // the value axis is fixed below.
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
        
        minValue = maxPercentNegative();
        maxValue = Double.valueOf(100);
        // Set directly, without computeTickInterval, so a 0 to 100 axis gets ticks at 0, 20, 40,
        // 60, 80 and 100.
        tickInterval = 20;

        layoutPlotRect();
        extendMinValue();
        computeBarWidth();
        layoutBars();
	}
	
    @Override
    protected final void drawAllSeries(ChartCanvas c)
    {
        if(dirty)
        { 
            if(series == null)
                return;
            
            final int n = series.size();
            
            // reversed runs both passes from the last series to the first and returns; otherwise
            // the same passes run forward.
            if(reversed)
            {               
                for(int i=n-1; i >= 0; i--)
                {
                    PlotDataSeries ds = series.get(i);
                    if(ds==null)
                        continue;
              
                    SeriesRenderer rx = ds.getRenderer();
                    // Renderers that are not BarRenderer are skipped, so their series are not
                    // drawn on this path.
                    if(rx !=null && rx instanceof BarRenderer)
                    {  
                        BarRenderer r = (BarRenderer)rx;
                        r.drawBarStackOutlines(c, series);
                    }
                }
                
                // Overlays begin only after every stack outline is drawn, so outlines sit beneath
                // all overlays.
                for(int i=n-1; i >= 0; i--)
                {
                    PlotDataSeries ds = series.get(i);
                    if(ds==null)
                        continue;
                    
                    SeriesRenderer rx = ds.getRenderer();
                    if(rx !=null && rx instanceof BarRenderer)
                    {  
                        BarRenderer r = (BarRenderer)rx;
                        r.renderOverlay(c, series);
                    }
                }
                
                return;
            }
            
            for(int i=0; i < n; i++)
            {
                PlotDataSeries ds = series.get(i);
                if(ds==null)
                    continue;
                
                SeriesRenderer rx = ds.getRenderer();
                if(rx !=null && rx instanceof BarRenderer)
                {  
                    BarRenderer r = (BarRenderer)rx;
                    r.drawBarStackOutlines(c, series);
                }
            }
            
            for(int i=0; i < n; i++)
            {
                PlotDataSeries ds = series.get(i);
                if(ds==null)
                    continue;
                
                SeriesRenderer rx = ds.getRenderer();
                if(rx !=null && rx instanceof BarRenderer)
                {  
                    BarRenderer r = (BarRenderer)rx;
                    r.renderOverlay(c, series);
                }
            }
            return;
        }   
        else
        {
            super.drawAllSeries(c);
        }
    }

    @Override
    protected final void drawSeriesItem(SeriesRenderer r, ChartCanvas c)
    {        
        // Uses the overlay call, like the dirty path, rather than renderSeries.
        if(r != null)
            r.renderOverlay(c, series);
    }

	
    @Override
    public final String formatValue(final double num)
    {
        // Truncates toward zero before adding the sign, so 99.6 shows as "99%".
        String val = Integer.toString((int)num);
        return new StringBuilder(val).append("%").toString();
    }
}
