package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles an element for the sake of one child: the child whose name this handler is given goes to
 * the wrapped handler, every other child is skipped.
 */
public class WrapperHandler extends XmlElementHandler {
	private final XmlElementHandler child;

	public WrapperHandler(int namespaceId, String tagName, FillToRectHandler child) {
		super(namespaceId, tagName);
		this.child = child;
	}
	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		if (this.tagName.equals(localName(tag, parser))) {
			pushChild(this.child, parser, tag, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}
}
