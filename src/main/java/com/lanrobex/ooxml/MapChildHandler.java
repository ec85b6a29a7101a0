/*
 * Dispatches child elements by local name, with the root namespace prefix stripped, to the
 * handlers in handlersByName, and skips the subtree of any unknown child.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MapChildHandler extends NamedElementHandler
{

	public MapChildHandler(String name) {

		super(name);
	}

	protected HashMap<String, XmlTagHandler> handlersByName;

	@Override
	public void startElement(XmlParser parser, String tag, Attributes attribs) throws SAXException {
		// While handlersByName is null, start events are ignored: nothing is pushed and no subtree
		// is skipped.
		if (this.handlersByName != null) {
			String childTag = XmlTagHandler.stripPrefix(tag, parser.getRootNamespace());
			XmlTagHandler child = handlersByName.get(childTag);
			if (child == null) {
				parser.delegateToSubtree();
				return;
			}
			this.pushChild(child, parser, tag, attribs);
		}
	}
}
