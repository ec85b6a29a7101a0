/*
 * Handles a CT_DispUnitsLbl element, the label of an axis display unit, which may hold layout, tx,
 * spPr and txPr children. Each child handler is stored in its field and returned. Other tags throw
 * a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DisplayUnitsLabelParser extends ElementHandler {
	public LayoutElement layout;
	/**
	 * The label text uses TxElement, not the SeriesTextHandler that series tx tags use.
	 */
	public TxElement text;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("layout".equals(localName)) {
			layout = new LayoutElement();
			return layout;
		}
		if ("tx".equals(localName)) {
			text = new TxElement();
			return text;
		}
		if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		}
		if ("txPr".equals(localName)) {
			textProperties = new TextBody();
			return textProperties;
		}
		throw new RuntimeException(
				"Element 'CT_DispUnitsLbl' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
