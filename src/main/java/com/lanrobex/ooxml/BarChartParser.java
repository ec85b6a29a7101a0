/*
 * Handles a CT_BarChart element. Each recognised child tag gets a fresh handler, which is stored
 * in its field and returned so that it receives that child's content. ser, serLines and axId may
 * repeat, so they are appended to lists in document order. Every other child fills a single field,
 * and a second occurrence replaces the first. Unknown child names throw a RuntimeException, and
 * attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarChartParser extends ElementHandler {
	public BarDirectionElement barDirection;
	public GroupingElement grouping;
	public IgnoredLeafElement varyColors;
	public List<BarSeriesParser> series = new ArrayList<BarSeriesParser>();
	public DLblsElement dataLabels;
	public GapWidthElement gapWidth;
	public OverlapElement overlap;
	public ExtensionListElement extensionList;
	/**
	 * Series lines use ChartLinesElement, the same handler the axis handlers use for gridlines.
	 * One entry is added per serLines tag.
	 */
	public List<ChartLinesElement> serLines = new ArrayList<ChartLinesElement>();
	public List<IdElement> axisIds = new ArrayList<IdElement>();

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("barDir".equals(localName)) {
			barDirection = new BarDirectionElement();
			return barDirection;
		}
		if ("grouping".equals(localName)) {
			grouping = new GroupingElement();
			return grouping;
		}
		if ("varyColors".equals(localName)) {
			varyColors = new IgnoredLeafElement();
			return varyColors;
		}

		if ("ser".equals(localName)) {
			BarSeriesParser barSeries = new BarSeriesParser();
			series.add(barSeries);
			return barSeries;
		}

		if ("dLbls".equals(localName)) {
			dataLabels = new DLblsElement();
			return dataLabels;
		}
		if ("gapWidth".equals(localName)) {
			gapWidth = new GapWidthElement();
			return gapWidth;
		}
		if ("overlap".equals(localName)) {
			overlap = new OverlapElement();
			return overlap;
		}
		if ("serLines".equals(localName)) {
			ChartLinesElement serLine = new ChartLinesElement();
			serLines.add(serLine);
			return serLine;
		}
		// Axis ids are kept in the order they appear, so the first entry comes from the first axId
		// tag.
		if ("axId".equals(localName)) {
			IdElement axisId = new IdElement();
			axisIds.add(axisId);
			return axisId;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_BarChart' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
