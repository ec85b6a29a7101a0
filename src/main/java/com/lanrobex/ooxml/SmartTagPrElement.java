/*
 * Collects the attr children of a smart tag properties element into a list in document order and
 * rejects any other child name.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SmartTagPrElement extends ElementHandler {

	public List<CustomXmlAttribute> attributes = new ArrayList<CustomXmlAttribute>();

	@Override
	public final ElementHandler createChild(String localName) {
		// Each attr gets a new handler, which is added to the list before it is returned, so
		// repeated attr elements stay separate entries.
		if ("attr".equals(localName)) {
			CustomXmlAttribute attribute = new CustomXmlAttribute();
			this.attributes.add(attribute);
			return attribute;
		}
		throw new RuntimeException("Element 'CT_SmartTagPr' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}
}
