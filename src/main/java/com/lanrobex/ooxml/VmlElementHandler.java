package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VmlElementHandler {
	public boolean topLevel;
	public VmlElementHandler(int p0, String p1, boolean p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void pushChild(Object p0, XmlParser p1, String p2, Attributes p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String stripPrefix(String p0, PartStream p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
