/*
 * Lays out a scatter chart on a horizontal axis and draws it. updateLayout gathers the x range and
 * value bounds from the non-null series, then runs the tick, plot-rect, minimum, bar-width and bar
 * steps in that order. When dirty, drawAllSeries outlines every BarRenderer series before
 * rendering any of them, walking backwards when reversed is set.
 */
package com.lanrobex.ooxml;

/**
 * ScatterSeries
 * 
 */
public final class ScatterSeries extends FormattedScatterBase
{
	public ScatterSeries(final Workbook book)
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
        // Here first only decides the x range: the first non-null series sets minIndex and
        // maxIndex outright, and later ones widen them.
        boolean first = true;
        for (int i=0; i < n; i++)
        {
            PlotDataSeries ds = series.get(i);
                
            if(ds != null)
            {
                minIndex = first || minIndex > ds.getMinX() ? ds.getMinX() : minIndex;
                maxIndex = first || maxIndex < ds.getMaxX() ? ds.getMaxX() : maxIndex;
                first = false;
                // minValue and maxValue are not seeded but grow from 0, so minima 2 and 4 leave
                // minValue 0 and maxima 3 and 5 give maxValue 8.
                minValue = minValue > ds.getMinValue() ? ds.getMinValue() : minValue;
                maxValue += ds.getMaxValue();
            }
        }
        
        // minValue is lowered to maxStackSum() only if that is smaller, before the tick interval
        // is computed.
        minValue = Math.min(minValue, maxStackSum());
        computeTickInterval();
        layoutPlotRect();
        extendMinValue();
        computeBarWidth();
        layoutBars();
	}
	
	@Override
	final void scaleTickSize(int nSeries)
	{
		if(nSeries <= 1)
			return;
		
		// With two or more series the tick size is cut to a third, for example 9 to 3; one series
		// keeps it.
		tickSize = tickSize/3;
	}

    @Override
    protected final void drawSeriesItem(SeriesRenderer r, ChartCanvas c)
    {        
        if(r != null )
            r.renderSeries(c, series);
    }
	
	@Override
	protected final void drawAllSeries(ChartCanvas c)
	{
		if(dirty)
		{ 
			if(series == null)
				return;
			
			final int n = series.size();
			
			if(reversed)
			{				
				for(int i=n-1; i >= 0; i--)
				{
		            PlotDataSeries ds = series.get(i);
					if(ds==null)
						continue;  
					SeriesRenderer rx = ds.getRenderer();
			        // Only BarRenderer renderers are drawn, each handed the whole series list.
			        if(rx !=null && rx instanceof BarRenderer)
			        {  
    					BarRenderer r = (BarRenderer)rx;
					    r.drawBarOutlines(c, series);
			        }
				}
				
				// The second pass starts after all outlines, so rendered series cover outlines and
				// not the other way round.
				for(int i=n-1; i >= 0; i--)
				{
		            PlotDataSeries ds = series.get(i);
					if(ds==null)
						continue;
					SeriesRenderer rx = ds.getRenderer();
			        if(rx !=null && rx instanceof BarRenderer)
			        {
    					BarRenderer r = (BarRenderer)rx;
					    r.renderSeries(c, series);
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
				    r.drawBarOutlines(c, series);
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
				    r.renderSeries(c, series);
		        }
			}
			return;
		}	
		else
		{
			super.drawAllSeries(c);
		}
	}
}
