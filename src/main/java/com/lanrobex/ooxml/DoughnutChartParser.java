/*
 * Handles a CT_DoughnutChart element. Each ser tag adds a PieSeriesHandler to the series list in
 * document order, so doughnut series are read with the pie series handler. The other children
 * (varyColors, dLbls, firstSliceAng, holeSize and extLst) fill one field each, and a repeated tag
 * replaces the earlier handler. Unknown tags throw a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DoughnutChartParser extends ElementHandler {
	/**
	 * There is no axId list here, so unlike in the bar and bubble chart handlers, an axId tag
	 * throws.
	 */
	public IgnoredLeafElement varyColors;

	public List<PieSeriesHandler> series = new ArrayList<PieSeriesHandler>();

	public DLblsElement dataLabels;

	public FirstSliceAngle firstSliceAngle;

	public HoleSizeElement holeSize;

	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("varyColors".equals(localName)) {
			varyColors = new IgnoredLeafElement();
			return varyColors;
		}

		if ("ser".equals(localName)) {
			PieSeriesHandler pieSeries = new PieSeriesHandler();
			series.add(pieSeries);
			return pieSeries;
		}

		if ("dLbls".equals(localName)) {
			dataLabels = new DLblsElement();
			return dataLabels;
		}
		if ("firstSliceAng".equals(localName)) {
			firstSliceAngle = new FirstSliceAngle();
			return firstSliceAngle;
		}
		if ("holeSize".equals(localName)) {
			holeSize = new HoleSizeElement();
			return holeSize;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_DoughnutChart' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
