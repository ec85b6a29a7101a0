/*
 * Maps the children of one radar-chart series to handlers. Index, order, text, shape, marker,
 * labels, categories, values and extension list are single fields. Data points go into a list
 * because dPt may repeat. Attributes are ignored, and names outside this set throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarSerElement extends ElementHandler {
	/**
	 * Both idx and order are read with IdElement. They are told apart only by which field holds
	 * them.
	 */
	public IdElement index;
	public IdElement order;
	public SeriesTextHandler text;
	public ShapeProperties shapeProperties;
	public MarkerHandler marker;
	public List<DPtElement> dataPoints;
	public DLblsElement dataLabels;
	public AxisDataSourceParser categories;
	public NumDataSourceElement values;
	public ExtensionListElement extensionList;

	/**
	 * dataPoints is the only collection and is created up front, so it is empty, not null, when no
	 * dPt child exists.
	 */
	public RadarSerElement() {
		dataPoints = new ArrayList<DPtElement>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("idx".equals(name)) {
			return this.index = new IdElement();
		}
		if ("order".equals(name)) {
			return this.order = new IdElement();
		}
		if ("tx".equals(name)) {
			return this.text = new SeriesTextHandler();
		}
		if ("spPr".equals(name)) {
			return this.shapeProperties = new ShapeProperties();
		}
		if ("marker".equals(name)) {
			return this.marker = new MarkerHandler();
		}
		// Each dPt adds a new handler, so three dPt children give a list of three in document
		// order.
		if ("dPt".equals(name)) {
			DPtElement dPtElement = new DPtElement();
			this.dataPoints.add(dPtElement);
			return dPtElement;
		}
		if ("dLbls".equals(name)) {
			return this.dataLabels = new DLblsElement();
		}
		// The cat child goes to categories and the val child to values. A missing child leaves its
		// field null, and a repeated one keeps only the last handler.
		if ("cat".equals(name)) {
			return this.categories = new AxisDataSourceParser();
		}
		if ("val".equals(name)) {
			return this.values = new NumDataSourceElement();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_RadarSer' sholdn't have child element '"+ name + "'!");
	}
}
