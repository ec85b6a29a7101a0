/*
 * Reads the non-visual part of a shape, routing cNvPr, cNvSpPr and nvPr children to three handlers
 * kept in separate fields.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ShapeNonVisual extends ElementHandler {
	public NonVisualDrawingPropsHandler drawingProps;
	public NonVisualDrawingShapePropsHandler shapeDrawingProps;
	public ApplicationNonVisualDrawingProps appNonVisualProps;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// cNvPr and nvPr use the same handler types as PictureNonVisual; only cNvSpPr is
		// shape-specific.
		if ("cNvPr".equals(localName)) {
			drawingProps = new NonVisualDrawingPropsHandler();
			return drawingProps;
		} else if ("cNvSpPr".equals(localName)) {
			shapeDrawingProps = new NonVisualDrawingShapePropsHandler();
			return shapeDrawingProps;
		} else if ("nvPr".equals(localName)) {
			appNonVisualProps = new ApplicationNonVisualDrawingProps();
			return appNonVisualProps;
		} else {
			// A repeated child overwrites its field; an unknown name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_ShapeNonVisual' sholdn't have child element '" + localName + "'!");
		}
	}
}
