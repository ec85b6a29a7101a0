package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class XmlElementWriter {
	public NamespaceDecl mainNamespace;
	public List<NamespaceDecl> namespaces;
	public XmlElementWriter(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeContent(XmlWriter p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
