/*
 * Parses a graphic frame into its non-visual properties, 2D transform, graphic content and
 * extension list, creating each handler only when the matching child element is met.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicalObjectFrame extends ElementHandler {

	public GraphicalObjectFrameNonVisual nonVisualProps;
	public Transform2D transform;
	public GraphicalObject graphic;
	public SkippedExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("nvGraphicFramePr".equals(localName)) {
			nonVisualProps = new GraphicalObjectFrameNonVisual();
			return nonVisualProps;
		} else if ("xfrm".equals(localName)) {
			transform = new Transform2D();
			return transform;
		} else if ("graphic".equals(localName)) {
			graphic = new GraphicalObject();
			return graphic;
		} else if ("extLst".equals(localName)) {
			// extLst is captured by a SkippedExtensionList, the same handler type the connector
			// and group shape handlers use.
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_GraphicalObjectFrame' sholdn't have child element '" + localName + "'!");
		}
	}

}
