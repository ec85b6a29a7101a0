/*
 * Reads a trendline label: layout, text, number format, shape properties, text properties and an
 * extension list, each into its own field. Attributes are ignored, and other child names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendlineLblElement extends ElementHandler {
	public LayoutElement layout;
	public TxElement text;
	public NumFormatElement numberFormat;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("layout".equals(name)) {
			return this.layout = new LayoutElement();
		}
		// The tx child becomes a TxElement and txPr a TextBody. The two are separate fields and
		// can both be set. A repeated child replaces the stored handler.
		if ("tx".equals(name)) {
			return this.text = new TxElement();
		}
		if ("numFmt".equals(name)) {
			return this.numberFormat = new NumFormatElement();
		}
		if ("spPr".equals(name)) {
			return this.shapeProperties = new ShapeProperties();
		}
		if ("txPr".equals(name)) {
			return this.textProperties = new TextBody();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_TrendlineLbl' sholdn't have child element '"+ name + "'!");
	}
}
