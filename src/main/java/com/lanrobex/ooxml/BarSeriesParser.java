/*
 * Handles a CT_BarSer element, which describes one bar series. Child tags are dispatched by local
 * name to new handlers for identity (idx, order, tx), appearance (spPr, invertIfNegative,
 * pictureOptions, shape), per-point and label settings, trendlines, error bars, and the category
 * and value data. dPt and trendline tags may repeat and are appended to lists. Every other child
 * fills one field, and an unknown child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BarSeriesParser extends ElementHandler {
	public IdElement index;
	public IdElement order;
	public SeriesTextHandler text;

	public ShapeProperties shapeProperties;
	public IgnoredLeafElement invertIfNegative;
	public PictureOptionsHandler pictureOptions;

	public List<DPtElement> dataPoints = new ArrayList<DPtElement>();
	public DLblsElement dataLabels;
	public List<TrendlineElement> trendlines = new ArrayList<TrendlineElement>();
	/**
	 * Only one error-bar handler is kept here, so a second errBars tag replaces the first; the
	 * bubble series handler keeps a list instead.
	 */
	public ErrorBarsParser errorBars;
	public AxisDataSourceParser categories;
	public NumDataSourceElement values;
	public ShapeElement shape;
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

		if ("pictureOptions".equals(localName)) {
			pictureOptions = new PictureOptionsHandler();
			return pictureOptions;
		}

		// Each dPt tag adds one entry, in document order.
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
			errorBars = new ErrorBarsParser();
			return errorBars;
		}

		// Categories use the axis data source handler, which accepts string or number data. Values
		// use the numeric data source handler.
		if ("cat".equals(localName)) {
			categories = new AxisDataSourceParser();
			return categories;
		}

		if ("val".equals(localName)) {
			values = new NumDataSourceElement();
			return values;
		}
		if ("shape".equals(localName)) {
			shape = new ShapeElement();
			return shape;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_BarSer' sholdn't have child element '" + localName
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
