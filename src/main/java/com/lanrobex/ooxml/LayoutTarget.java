package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler of c:layoutTarget: whether a plot area's manual layout places its inner or outer box. */
public final class LayoutTarget extends ElementHandler {
	public enum Type {
		Inner, Outer
	}

	public Type value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("val");
		if (val != null) {
			this.value = ValueParsers.parseLayoutTarget(val);
		}
	}
}
