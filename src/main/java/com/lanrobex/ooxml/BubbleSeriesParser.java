/*
 * Handles a CT_BubbleSer element, which describes one bubble series, by creating a handler for
 * each recognised child tag and keeping it in a public field. The series data come from three
 * children: xVal through the axis data source handler, and yVal and bubbleSize through the numeric
 * one. dPt, trendline and errBars tags may repeat and are appended to lists in document order.
 * Other children fill one field each, and unknown names throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BubbleSeriesParser extends ElementHandler {
	public IdElement index;
	public IdElement order;
	public SeriesTextHandler text;
	public ShapeProperties shapeProperties;
	public IgnoredLeafElement invertIfNegative;
	public List<DPtElement> dataPoints = new ArrayList<DPtElement>();
	public DLblsElement dataLabels;
	public List<TrendlineElement> trendlines = new ArrayList<TrendlineElement>();
	/**
	 * Unlike the bar series handler, error bars here are a list, so every errBars tag is kept.
	 */
	public List<ErrorBarsParser> errorBars = new ArrayList<ErrorBarsParser>();
	public AxisDataSourceParser xValues;
	public NumDataSourceElement yValues;
	public NumDataSourceElement bubbleSize;
	public IgnoredLeafElement bubble3D;
	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("idx".equals(localName)) {
			index = new IdElement();
			return index;
		}
		if ("order".equals(localName)) {
			order = new IdElement();
			return order;
		}
		if ("tx".equals(localName)) {
			text = new SeriesTextHandler();
			return text;
		}
		if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		}

		if ("invertIfNegative".equals(localName)) {
			invertIfNegative = new IgnoredLeafElement();
			return invertIfNegative;
		}

		if ("dPt".equals(localName)) {
			DPtElement dataPoint = new DPtElement();
			dataPoints.add(dataPoint);
			return dataPoint;
		}
		if ("dLbls".equals(localName)) {
			dataLabels = new DLblsElement();
			return dataLabels;
		}
		if ("trendline".equals(localName)) {
			TrendlineElement trendline = new TrendlineElement();
			trendlines.add(trendline);
			return trendline;
		}
		if ("errBars".equals(localName)) {
			ErrorBarsParser errorBar = new ErrorBarsParser();
			errorBars.add(errorBar);
			return errorBar;
		}
		// xVal may hold strings or numbers, so it uses the axis data source handler; yVal and
		// bubbleSize below take only numeric sources.
		if ("xVal".equals(localName)) {
			xValues = new AxisDataSourceParser();
			return xValues;
		}
		if ("yVal".equals(localName)) {
			yValues = new NumDataSourceElement();
			return yValues;
		}
		if ("bubbleSize".equals(localName)) {
			bubbleSize = new NumDataSourceElement();
			return bubbleSize;
		}
		// This bubble3D is the series-level flag, separate from the chart-level field in
		// BubbleChartParser.
		if ("bubble3D".equals(localName)) {
			bubble3D = new IgnoredLeafElement();
			return bubble3D;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_BubbleSer' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
