/*
 * Handles a CT_Bar3DChart element by creating one handler per recognised child tag and keeping it
 * in a public field for later reading. Single tags such as barDir, grouping or shape each fill one
 * field, and a repeated tag replaces the earlier handler. ser and axId tags may repeat, so they
 * are appended to lists in the order they appear. Unknown child names throw a RuntimeException,
 * and the element's own attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Bar3DChartParser extends ElementHandler {
	public BarDirectionElement barDirection;
	public GroupingElement grouping;
	public IgnoredLeafElement varyColors;
	public List<BarSeriesParser> series = new ArrayList<BarSeriesParser>();
	public DLblsElement dataLabels;
	public GapWidthElement gapWidth;
	/**
	 * gapDepth is read with the same handler type as gapWidth.
	 */
	public GapWidthElement gapDepth;
	public ShapeElement shape;
	public ExtensionListElement extensionList;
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

		// Each series gets its own handler, so series keeps one entry per ser tag.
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
		if ("gapDepth".equals(localName)) {
			gapDepth = new GapWidthElement();
			return gapDepth;
		}
		if ("shape".equals(localName)) {
			shape = new ShapeElement();
			return shape;
		}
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
				"Element 'CT_Bar3DChart' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
