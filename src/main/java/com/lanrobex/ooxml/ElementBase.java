package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementBase {
	public XmlNamespace mainNamespace;
	public List<XmlNamespace> namespaces;
	public XmlNamespace wordNamespace;
	public ElementBase(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int write(StreamWriter p0, DocumentContext p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeContent(XmlWriter p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
