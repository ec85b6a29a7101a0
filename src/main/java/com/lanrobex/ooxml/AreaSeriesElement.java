/*
 * Collects the children of one area-chart series during parsing. createChild builds a handler for
 * each child tag, records it in a public field and returns it so the parser fills it in place.
 * Data points, trendlines and error bars may repeat and are appended in document order. Every
 * other child is single-valued, and a repeat overwrites the earlier handler.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AreaSeriesElement extends ElementHandler {

	@Override
	public final ElementHandler createChild(String localName) {
		// Index and order both use IdElement but land in separate fields, so the two tags stay
		// distinguishable after parsing.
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
			shapeProps = new ShapeProperties();
			return shapeProps;
		}
		if ("pictureOptions".equals(localName)) {
			pictureOptions = new PictureOptionsHandler();
			return pictureOptions;
		}
		if ("dPt".equals(localName)) {
			DPtElement dPt = new DPtElement();
			dataPoints.add(dPt);
			return dPt;
		}
		if ("dLbls".equals(localName)) {
			dataLabels = new DLblsElement();
			return dataLabels;
		}
		if ("trendline".equals(localName)) {
			TrendlineElement trendline = new TrendlineElement();
			this.trendlines.add(trendline);
			return trendline;
		}
		if ("errBars".equals(localName)) {
			ErrorBarsParser errBars = new ErrorBarsParser();
			this.errorBars.add(errBars);
			return errBars;
		}
		if ("cat".equals(localName)) {
			categories = new AxisDataSourceParser();
			return categories;
		}
		if ("val".equals(localName)) {
			values = new NumDataSourceElement();
			return values;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListElement();
			return extLst;
		}
		// Any tag not matched above aborts parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_AreaSer' sholdn't have child element '" + localName + "'!");
	}

	public IdElement index;
	public IdElement order;
	public SeriesTextHandler text;
	public ShapeProperties shapeProps;
	public PictureOptionsHandler pictureOptions;
	/**
	 * These lists start empty, so a series without such children yields empty lists rather than
	 * null.
	 */
	public List<DPtElement> dataPoints = new ArrayList<DPtElement>();
	public DLblsElement dataLabels;
	public List<TrendlineElement> trendlines = new ArrayList<TrendlineElement>();
	public List<ErrorBarsParser> errorBars = new ArrayList<ErrorBarsParser>();
	public AxisDataSourceParser categories;
	public NumDataSourceElement values;
	public ExtensionListElement extLst;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

}
