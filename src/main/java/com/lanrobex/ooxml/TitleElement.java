/*
 * Reads a chart title: its text, layout, overlay flag, shape properties, text properties and
 * extension list. Each goes into a single field created when its child starts. Attributes are
 * ignored, and other names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TitleElement extends ElementHandler {
	public TxElement text;
	public LayoutElement layout;
	public IgnoredLeafElement overlay;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// The tx child uses TxElement, which may hold a string reference or rich text. The txPr
		// child holds formatting in a separate TextBody.
		if ("tx".equals(name)) {
			return this.text = new TxElement();
		}
		if ("layout".equals(name)) {
			return this.layout = new LayoutElement();
		}
		// The overlay flag is only stored here. Its presence is shown by a non-null field.
		if ("overlay".equals(name)) {
			return this.overlay = new IgnoredLeafElement();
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
		throw new RuntimeException("Element 'CT_Title' sholdn't have child element '"+ name + "'!");
	}
}
