/*
 * Builds a radar chart group from its children: one style and one vary-colours flag, any number of
 * series and axis-id entries, plus optional data labels and an extension list. Series and axis ids
 * are appended in arrival order. Every other child replaces its field. Attributes are ignored, and
 * unknown names throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarChartElement extends ElementHandler {
	public RadarStyleElement radarStyle;
	public IgnoredLeafElement varyColors;
	public List<RadarSerElement> series;
	public List<IdElement> axIds;
	public DLblsElement dataLabels;
	public ExtensionListElement extensionList;

	/**
	 * The two lists are created here rather than lazily, so an element with no ser or axId
	 * children yields empty lists instead of null.
	 */
	public RadarChartElement() {
		series = new ArrayList<RadarSerElement>();
		axIds = new ArrayList<IdElement>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("radarStyle".equals(name)) {
			return this.radarStyle = new RadarStyleElement();
		}
		if ("varyColors".equals(name)) {
			return this.varyColors = new IgnoredLeafElement();
		}
		// Every ser element gets its own handler, appended before it is returned. The list index
		// therefore reflects document order, not the series' own idx value.
		if ("ser".equals(name)) {
			RadarSerElement serElement = new RadarSerElement();
			this.series.add(serElement);
			return serElement;
		}
		if ("dLbls".equals(name)) {
			return this.dataLabels = new DLblsElement();
		}
		// Axis ids accumulate the same way. A chart that names two axes ends with axIds of size 2.
		if ("axId".equals(name)) {
			IdElement idElement = new IdElement();
			this.axIds.add(idElement);
			return idElement;
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_RadarChart' sholdn't have child element '" + name + "'!");
	}
}
