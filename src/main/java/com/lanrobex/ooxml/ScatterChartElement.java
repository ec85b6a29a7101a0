/*
 * Builds a scatter chart group from its children. Style, vary-colours, data labels and extension
 * list are single fields, while series and axis ids may repeat and are collected in lists in
 * arrival order. Attributes are ignored, and unknown names throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScatterChartElement extends ElementHandler {
	public ScatterStyleElement scatterStyle;
	public IgnoredLeafElement varyColors;
	public List<ScatterSeriesHandler> series;
	public DLblsElement dataLabels;
	public List<IdElement> axIds;
	public ExtensionListElement extensionList;

	/**
	 * Both lists exist from construction, so callers can iterate them without null checks even
	 * when the element has no ser or axId children.
	 */
	public ScatterChartElement() {
		series = new ArrayList<ScatterSeriesHandler>();
		axIds = new ArrayList<IdElement>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("scatterStyle".equals(name)) {
			return this.scatterStyle = new ScatterStyleElement();
		}
		if ("varyColors".equals(name)) {
			return this.varyColors = new IgnoredLeafElement();
		}
		// Each ser child becomes a new ScatterSeriesHandler, appended and then returned. The list
		// order follows the document, and duplicates are all kept.
		if ("ser".equals(name)) {
			ScatterSeriesHandler serElement = new ScatterSeriesHandler();
			this.series.add(serElement);
			return serElement;
		}
		if ("dLbls".equals(name)) {
			return this.dataLabels = new DLblsElement();
		}
		// axId children accumulate the same way. Two axId entries give axIds a size of 2.
		if ("axId".equals(name)) {
			IdElement idElement = new IdElement();
			this.axIds.add(idElement);
			return idElement;
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_ScatterChart' sholdn't have child element '"+ name + "'!");
	}

}
