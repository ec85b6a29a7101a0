/*
 * Splits a graphic frame's non-visual block into drawing properties, frame properties and
 * application properties. It follows the same pattern as ConnectorNonVisual and
 * GroupShapeNonVisual, with a frame-specific middle element.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicalObjectFrameNonVisual extends ElementHandler {

	public NonVisualDrawingPropsHandler drawingProps;
	public NonVisualGraphicFramePropertiesHandler frameProps;
	public ApplicationNonVisualDrawingProps applicationProps;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		// cNvPr and nvPr use the same handler types as the other non-visual blocks; only
		// cNvGraphicFramePr differs.
		if ("cNvPr".equals(localName)) {
			drawingProps = new NonVisualDrawingPropsHandler();
			return drawingProps;
		} else if ("cNvGraphicFramePr".equals(localName)) {
			frameProps = new NonVisualGraphicFramePropertiesHandler();
			return frameProps;
		} else if ("nvPr".equals(localName)) {
			applicationProps = new ApplicationNonVisualDrawingProps();
			return applicationProps;
		} else {
			throw new RuntimeException("Element 'CT_GraphicalObjectFrameNonVisual' sholdn't have child element '" + localName + "'!");
		}
	}

}
