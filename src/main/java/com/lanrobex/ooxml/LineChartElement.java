/*
 * Parses a 2-D line chart group much like Line3DChartElement, but without gapDepth and with
 * high-low lines, up/down bars, a marker flag and smoothing. ser and axId children are appended to
 * lists, and every other recognised child gets one field. Unknown names throw a RuntimeException,
 * and attributes are not read.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineChartElement
	extends ElementHandler
{
	public LineGroupingElement grouping;
	public IgnoredLeafElement varyColors;
	public DLblsElement dLbls;
	/**
	 * Drop lines and high-low lines share ChartLinesElement but are kept in separate fields,
	 * chosen by element name.
	 */
	public ChartLinesElement dropLines;
	public ChartLinesElement hiLowLines;
	public UpDownBars upDownBars;
	/**
	 * Unlike DPtElement's marker, which is a MarkerHandler, this marker is only a leaf element.
	 */
	public IgnoredLeafElement marker;
	public IgnoredLeafElement smooth;
	public ExtensionListElement extLst;
	
	public List<LineSeriesHandler> seriesList = new ArrayList<LineSeriesHandler>();
	public List<IdElement> axIds = new ArrayList<IdElement>();
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("grouping".equals(name))
		{
			this.grouping = new LineGroupingElement();
			return this.grouping;
		}
		else if("varyColors".equals(name))
		{
			this.varyColors = new IgnoredLeafElement();
			return this.varyColors;
		}
		else if("ser".equals(name))
		{
			final LineSeriesHandler e = new LineSeriesHandler();
			this.seriesList.add(e);
			return e;
		}
		else if("dLbls".equals(name))
		{
			this.dLbls = new DLblsElement();
			return this.dLbls;
		}
		else if("dropLines".equals(name))
		{
			this.dropLines = new ChartLinesElement();
			return this.dropLines;
		}
		else if("hiLowLines".equals(name))
		{
			this.hiLowLines = new ChartLinesElement();
			return this.hiLowLines;
		}
		else if("upDownBars".equals(name))
		{
			this.upDownBars = new UpDownBars();
			return this.upDownBars;
		}
		else if("marker".equals(name))
		{
			this.marker = new IgnoredLeafElement();
			return this.marker;
		}
		else if("smooth".equals(name))
		{
			this.smooth = new IgnoredLeafElement();
			return this.smooth;
		}
		else if("axId".equals(name))
		{
			final IdElement e = new IdElement();
			this.axIds.add(e);
			return e;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_LineChart' sholdn't have child element '" + name + "'!");
	}
}
