/*
 * Maps the children of one surface-chart series to single-valued fields: index, order, text, shape
 * properties, categories, values and extension list. Attributes are ignored, and unknown names
 * throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceSerElement extends ElementHandler {
	public IdElement index;
	public IdElement order;
	public SeriesTextHandler text;
	public ShapeProperties shapeProperties;
	public AxisDataSourceParser categories;
	public NumDataSourceElement values;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Unlike RadarSerElement, this series accepts no marker, dPt or dLbls child, so those names
	 * reach the throw. Every accepted child replaces its field on repetition, so only the last
	 * occurrence is kept.
	 */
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
		if ("cat".equals(name)) {
			return this.categories = new AxisDataSourceParser();
		}
		if ("val".equals(name)) {
			return this.values = new NumDataSourceElement();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_SurfaceSer' sholdn't have child element '"+ name + "'!");
	}
}
