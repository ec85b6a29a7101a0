/*
 * Collects the children of a 3-D area chart element while the document is parsed. For each child
 * tag, createChild builds a handler, keeps it in a public field for later readers and returns it
 * so the parser can fill it. Series and axis ids repeat and are appended in document order; a
 * repeat of any other tag replaces the earlier handler.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Area3DChartElement extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		if ("grouping".equals(localName)) {
			grouping = new LineGroupingElement();
			return grouping;
		}
		if ("varyColors".equals(localName)) {
			varyColors = new IgnoredLeafElement();
			return varyColors;
		}
		if ("ser".equals(localName)) {
			AreaSeriesElement series = new AreaSeriesElement();
			this.series.add(series);
			return series;
		}
		if ("dLbls".equals(localName)) {
			dataLabels = new DLblsElement();
			return dataLabels;
		}
		if ("dropLines".equals(localName)) {
			dropLines = new ChartLinesElement();
			return dropLines;
		}
		if ("gapDepth".equals(localName)) {
			gapDepth = new GapWidthElement();
			return gapDepth;
		}
		if ("axId".equals(localName)) {
			IdElement id = new IdElement();
			axIds.add(id);
			return id;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListElement();
			return extLst;
		}
		// Unknown tags are not skipped: this unchecked exception stops the whole parse.
		throw new RuntimeException("Element 'CT_Area3DChart' sholdn't have child element '" + localName + "'!");
	}

	public LineGroupingElement grouping;
	public IgnoredLeafElement varyColors;
	public List<AreaSeriesElement> series = new ArrayList<AreaSeriesElement>();
	public DLblsElement dataLabels;
	public ChartLinesElement dropLines;
	public GapWidthElement gapDepth;
	public List<IdElement> axIds = new ArrayList<IdElement>();
	public ExtensionListElement extLst;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

}
