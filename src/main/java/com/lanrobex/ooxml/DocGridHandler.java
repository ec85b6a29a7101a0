package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocGridHandler extends ElementHandler2 {
	public DocGridHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface DocGridListener {
		void addChild(DocGrid value);
	}
	public static interface Listener {
		void addProperty(DocGrid property);
	}
}
