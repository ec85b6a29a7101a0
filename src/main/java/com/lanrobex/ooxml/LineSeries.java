/*
 * Lays out a line chart on the 3D column renderer and draws it. updateLayout merges the non-null
 * series into the shared bounds and then runs the tick, plot-rect, minimum, bar-width and bar
 * steps in order. When dirty is set, drawAllSeries makes two passes over the series, all outlines
 * first and then all bodies, drawing only series whose renderer is a BarRenderer. reversed decides
 * whether both passes run from last to first.
 */
package com.lanrobex.ooxml;

/**
 * LineSeries
 * 
 */
public class LineSeries extends FormattedLineBase
{
    public LineSeries(final Workbook book)
    {   
        super(book); 
        reversed = true;     
    }
	/**
	 * maxValue sums the series maxima (3 and 5 give 8), and the loop's minValue is then lowered
	 * to maxStackSum() only if that is smaller.
	 */
	@Override
	public final void updateLayout()
	{
        // first is false until a non-null series seeds the four bounds, so null entries never take
        // part and an all-null list leaves them at 0.
        boolean first = false; 
        minIndex = 0;
        minValue = 0;
        maxIndex = 0;
        maxValue = 0;
        // recompute maxValue and maxIndex
        
        if (series == null)
            return;
        
        final int n = series.size();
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
		// A single series keeps its tick size; two or more divide it by three, so 12 becomes 4.
		if(nSeries <= 1)
			return;
		
		tickSize = tickSize/3;
	}
	
    @Override
    protected final void drawSeriesItem(SeriesRenderer r, ChartCanvas c)
    {       
        if(r != null )        
            r.renderSeries(c, series);
    }
	
	// true when assertions are disabled for this class
	final static private boolean assertionsOff;
   /**
    * Fixed once when the class loads, so later changes to assertion status do not affect
    * drawAllSeries.
    */
   static
   {
      if (LineSeries.class.desiredAssertionStatus())
      {
          assertionsOff = false;
      }
      else
      {
          assertionsOff = true;
      }
   }
	@Override
	protected final void drawAllSeries(ChartCanvas c)
	{
		if(dirty)
		{ 
		    // Only the assertions-on branch rejects a null canvas; with assertions off a null
		    // canvas goes on to the renderers.
		    if(assertionsOff)
		    {
		        if(series == null)
		   	        return;
	        }
		    else
		    {
		        // with assertions enabled the canvas is checked as well
		        if(c == null)
		            throw new AssertionError();
		        if(series == null)
		            return;
		    }
			
			final int n = series.size();
			
			if(reversed)
			{				
				for(int i=n-1; i >= 0; i--)
				{
		            PlotDataSeries ds = series.get(i);
					if(ds==null)
						continue;          
					SeriesRenderer rx = ds.getRenderer();
					// Series whose renderer is not a BarRenderer are passed over in both passes
					// and so are not drawn on this path.
					if(rx !=null && rx instanceof BarRenderer)
				    {  
					    BarRenderer r = (BarRenderer)rx;

					    r.drawBarOutlines(c, series);
				    }
				}
				
				// Bodies start only after every outline is drawn, so within this method a body can
				// cover a neighbouring series' outline but an outline never covers a body.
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
