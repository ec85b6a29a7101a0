/*
 * Reads a group's non-visual block: drawing properties, group locks and application properties.
 * Each is stored in a field when its child appears and is left null otherwise.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupShapeNonVisual extends ElementHandler {

	public NonVisualDrawingPropsHandler drawingProps;
	public GroupShapeLocksHandler groupFrameProps;
	public ApplicationNonVisualDrawingProps applicationProps;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cNvPr".equals(localName)) {
			drawingProps = new NonVisualDrawingPropsHandler();
			return drawingProps;
		} else if ("cNvGrpSpPr".equals(localName)) {
			groupFrameProps = new GroupShapeLocksHandler();
			return groupFrameProps;
		} else if ("nvPr".equals(localName)) {
			applicationProps = new ApplicationNonVisualDrawingProps();
			return applicationProps;
		} else {
			// Unlike the group handler, this block accepts no shape children; any name beyond
			// these three throws.
			throw new RuntimeException("Element 'CT_GroupShapeNonVisual' sholdn't have child element '" + localName + "'!");
		}
	}

}
