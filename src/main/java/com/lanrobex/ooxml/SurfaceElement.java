/*
 * Reads a chart surface element such as a wall or floor: thickness, shape properties, picture
 * options and an extension list, each into a single field. Attributes are ignored, and other
 * children throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceElement extends ElementHandler {
	public IdElement thickness;
	public ShapeProperties shapeProperties;
	public PictureOptionsHandler pictureOptions;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// The thickness child is read with IdElement. A repeated child overwrites the field, and
		// an absent one leaves it null, as with every other field here.
		if ("thickness".equals(name)) {
			return this.thickness = new IdElement();
		}
		if ("spPr".equals(name)) {
			return this.shapeProperties = new ShapeProperties();
		}
		if ("pictureOptions".equals(name)) {
			return this.pictureOptions = new PictureOptionsHandler();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_Surface' sholdn't have child element '"+ name + "'!");
	}
}
