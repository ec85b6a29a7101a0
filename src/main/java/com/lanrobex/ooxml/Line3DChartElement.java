/*
 * Parses a 3-D line chart group. Series (ser) and axis ids (axId) may repeat and are appended to
 * lists in document order, while the other children each fill a single field. Each new handler is
 * returned so its content is read into it. Unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Line3DChartElement
	extends ElementHandler
{
	public LineGroupingElement grouping;
	public IgnoredLeafElement varyColors;
	public DLblsElement dLbls;
	public ChartLinesElement dropLines;
	/**
	 * gapDepth is read with the GapWidthElement type.
	 */
	public GapWidthElement gapDepth;
	public ExtensionListElement extLst;

	public List<LineSeriesHandler> seriesList = new ArrayList<LineSeriesHandler>();
	/**
	 * Axis ids are kept in the order they arrive.
	 */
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
		else if("gapDepth".equals(name))
		{
			this.gapDepth = new GapWidthElement();
			return this.gapDepth;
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
		
		throw new RuntimeException("Element 'CT_Line3DChart' sholdn't have child element '" + name + "'!");
	}
}
