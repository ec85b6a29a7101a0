package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BindingElement {
	public BindingElement(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Color5 fromAttributes(Attributes p0, XmlParser p1, String p2, Theme p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Color5 fromTheme(String p0, String p1, String p2, String p3, Theme p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void init(String p0, Attributes p1, XmlParser p2) throws ExportException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Color5 read(Attributes p0, XmlParser p1, String p2, Theme p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
