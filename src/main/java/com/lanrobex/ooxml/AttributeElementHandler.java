package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Base of the XmlParser handlers for leaf elements whose content is in their attributes (w:sz,
 * w:shd, w:bookmarkStart, ...): the attributes are read in startElement, and children are skipped.
 */
public abstract class AttributeElementHandler extends XmlElementHandler {

	protected AttributeElementHandler(String tagName) {
		super(tagName);
	}

	protected AttributeElementHandler(int namespaceId, String tagName) {
		super(namespaceId, tagName);
	}

	/** The attribute's value by its name, with or without this handler's namespace prefix. */
	public final String getAttributeValue(Attributes attributes, String name, XmlParser parser) {
		return getAttribute(attributes, name, parser);
	}
}
