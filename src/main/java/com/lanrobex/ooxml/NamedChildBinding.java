package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A child element by its local name. Given an {@link ElementBinding} instead of a handler, the
 * child is a list whose own children (any number) go through that binding, as a:gsLst holds a:gs.
 */
public class NamedChildBinding extends ChildBinding {
	public NamedChildBinding(String name, XmlTagHandler handler, boolean required) {
		super(name, handler);
		this.required = required;
	}

	public NamedChildBinding(String name, final ElementBinding items) {
		super(name, new XmlElementHandler(name) {
			@Override
			public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
				XmlTagHandler[] result = new XmlTagHandler[1];
				if (items.matches(tag, parser, result) && result[0] != null) {
					pushChild(result[0], parser, tag, attrs);
				} else {
					parser.delegateToSubtree();
				}
			}
		});
	}
}
