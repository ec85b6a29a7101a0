package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SizeHandler extends ElementHandler2 {
	public SizeHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(FormFieldType value);
	}
	public static interface Listener {
		void addProperty(FormFieldType property);
	}
}
