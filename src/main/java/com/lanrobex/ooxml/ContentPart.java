/*
 * Parses a content-part element. readAttributes keeps the optional bwMode attribute and the
 * relationship id, and createChild builds handlers for the non-visual properties and the transform
 * when those children come from the namespace tested there. Other children go to a throwaway
 * XmlElement.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContentPart extends ElementHandler {

	public String bwMode;

	public String relationshipId;

	public ContentPartNonVisual nonVisualProperties;
	public Transform2D transform;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		final String bwMode = atts.getValue("http://schemas.microsoft.com/office/powerpoint/2010/main", "bwMode");
		// bwMode may be absent, which leaves the field null; only a present value is copied.
		this.bwMode = bwMode == null ? null : new String(bwMode);
		final String relationshipId = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		this.relationshipId = new String(relationshipId);
	}

	@Override
	public final ElementHandler createChild(String child) {
		return createChild(null, child);
	}

	@Override
	public final ElementHandler createChild(String namespace, String child) {
		// Both names are matched together with the namespace, so an nvContentPartPr or xfrm child
		// from another namespace is skipped.
		if ("nvContentPartPr".equals(child) && isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespace)) {
			nonVisualProperties = new ContentPartNonVisual();
			return nonVisualProperties;
		} if ("xfrm".equals(child) && isNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main", namespace)) {
			transform = new Transform2D();
			return transform;
		} else {
			// Unknown children are skipped
			return new XmlElement();
		}
	}

}
