package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ShapeParent {
	public default void addChild(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	ContextHandler getContextHandler();
	XmlParser.ParseListener getParseListener();
}
