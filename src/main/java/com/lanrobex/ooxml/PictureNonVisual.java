/*
 * Reads the non-visual part of a picture, routing cNvPr, cNvPicPr and nvPr children to three
 * handlers kept in separate fields.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureNonVisual extends ElementHandler {
	public NonVisualDrawingPropsHandler drawingProps;
	public NonVisualPictureProperties pictureProps;
	public ApplicationNonVisualDrawingProps appNonVisualProps;
	
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		// pass through
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// cNvPr and nvPr use the same handler types that ShapeNonVisual uses; only cNvPicPr is
		// picture-specific.
		if ("cNvPr".equals(localName)) {
			this.drawingProps = new NonVisualDrawingPropsHandler();
			return drawingProps;
		} else if ("cNvPicPr".equals(localName)) {
			this.pictureProps = new NonVisualPictureProperties();
			return pictureProps;
		} else if ("nvPr".equals(localName)) {
			this.appNonVisualProps = new ApplicationNonVisualDrawingProps();
			return appNonVisualProps;
		} else {
			// A repeated child overwrites its field; an unknown name throws a RuntimeException.
			throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '" + localName + "'!");
		}
	}
}
