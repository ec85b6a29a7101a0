/*
 * Handles a CT_BubbleChart element by mapping each child tag name to a new handler, storing it in
 * a public field and returning it so the child's content is read into it. ser and axId tags may
 * repeat and are collected in lists in document order. Each other child fills one field, and a
 * repeated tag replaces the earlier handler. Flags such as varyColors, bubble3D and showNegBubbles
 * are taken by IgnoredLeafElement handlers. Unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleChartParser extends ElementHandler {
	public IgnoredLeafElement varyColors;
	public List<BubbleSeriesParser> series = new ArrayList<BubbleSeriesParser>();
	public DLblsElement dataLabels;
	public IgnoredLeafElement bubble3D;
	public BubbleScaleElement bubbleScale;
	public IgnoredLeafElement showNegativeBubbles;
	public SizeRepresentsElement sizeRepresents;
	public ExtensionListElement extensionList;
	public List<IdElement> axisIds = new ArrayList<IdElement>();

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("varyColors".equals(localName)) {
			varyColors = new IgnoredLeafElement();
			return varyColors;
		}

		// Every series tag adds one BubbleSeriesParser, so series.size() equals the number of ser
		// tags seen.
		if ("ser".equals(localName)) {
			BubbleSeriesParser bubbleSeries = new BubbleSeriesParser();
			series.add(bubbleSeries);
			return bubbleSeries;
		}

		if ("dLbls".equals(localName)) {
			dataLabels = new DLblsElement();
			return dataLabels;
		}
		if ("bubble3D".equals(localName)) {
			bubble3D = new IgnoredLeafElement();
			return bubble3D;
		}
		if ("bubbleScale".equals(localName)) {
			bubbleScale = new BubbleScaleElement();
			return bubbleScale;
		}
		if ("showNegBubbles".equals(localName)) {
			showNegativeBubbles = new IgnoredLeafElement();
			return showNegativeBubbles;
		}
		if ("sizeRepresents".equals(localName)) {
			sizeRepresents = new SizeRepresentsElement();
			return sizeRepresents;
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
				"Element 'CT_BubbleChart' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
