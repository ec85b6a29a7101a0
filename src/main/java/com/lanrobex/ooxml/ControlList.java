/*
 * Collects control children and AlternateContent children into two separate lists, appending one
 * new handler per element in the order they arrive; no attributes are read.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ControlList extends ElementHandler {

	public List<Control> controls = new ArrayList<Control>();
	public List<XmlElement> alternateContents = new ArrayList<XmlElement>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("control".equals(localName)) {
			Control child = new Control();
			controls.add(child);
			return child;
		} else if ("AlternateContent".equals(localName)) {
			// AlternateContent is kept here as a generic XmlElement rather than a typed handler.
			XmlElement child = new XmlElement();
			alternateContents.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_ControlList' sholdn't have child element '" + localName + "'!");
		}
	}

}
