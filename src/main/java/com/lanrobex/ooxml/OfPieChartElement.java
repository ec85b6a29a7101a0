/*
 * Parses an of-pie chart group. ser children are appended to seriesList and serLines children to
 * serLineList, both in document order. The split settings, gap width, second-pie size and other
 * single children each occupy one field. Each new handler is returned so its content is read into
 * it. Attributes are skipped, and unknown names throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OfPieChartElement
	extends ElementHandler
{
	public OfPieTypeElement ofPieType;
	public IgnoredLeafElement varyColors;
	public DLblsElement dLbls;
	public GapWidthElement gapWidth;
	public SplitTypeElement splitType;
	/**
	 * splitPos is read by a DoubleValue handler.
	 */
	public DoubleValue splitPos;
	/**
	 * A custom split lists its points through CustSplitElement's secondPiePts.
	 */
	public CustSplitElement custSplit;
	public SecondPieSizeElement secondPieSize;
	public ExtensionListElement extLst;

	public List<PieSeriesHandler> seriesList = new ArrayList<PieSeriesHandler>();
	public List<ChartLinesElement> serLineList = new ArrayList<ChartLinesElement>();
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("ofPieType".equals(name))
		{
			this.ofPieType = new OfPieTypeElement();
			return this.ofPieType;
		}
		else if("varyColors".equals(name))
		{
			this.varyColors = new IgnoredLeafElement();
			return this.varyColors;
		}
		else if("ser".equals(name))
		{
			final PieSeriesHandler e = new PieSeriesHandler();
			this.seriesList.add(e);
			return e;
		}
		else if("dLbls".equals(name))
		{
			this.dLbls = new DLblsElement();
			return this.dLbls;
		}
		else if("gapWidth".equals(name))
		{
			this.gapWidth = new GapWidthElement();
			return this.gapWidth;
		}
		else if("splitType".equals(name))
		{
			this.splitType = new SplitTypeElement();
			return this.splitType;
		}
		else if("splitPos".equals(name))
		{
			this.splitPos = new DoubleValue();
			return this.splitPos;
		}
		else if("custSplit".equals(name))
		{
			this.custSplit = new CustSplitElement();
			return this.custSplit;
		}
		else if("secondPieSize".equals(name))
		{
			this.secondPieSize = new SecondPieSizeElement();
			return this.secondPieSize;
		}
		else if("serLines".equals(name))
		{
			// serLines may repeat, so each occurrence is added to serLineList rather than
			// replacing a field.
			final ChartLinesElement e = new ChartLinesElement();
			this.serLineList.add(e);
			return e;
		}
		else if("extLst".equals(name))
		{
			this.extLst = new ExtensionListElement();
			return this.extLst;
		}
		
		throw new RuntimeException("Element 'CT_OfPieChart' sholdn't have child element '" + name + "'!");
	}
}
