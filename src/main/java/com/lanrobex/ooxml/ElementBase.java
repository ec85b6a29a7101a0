package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

/**
 * Base of the writers of a .docx part's root element: the element's name, the namespaces it
 * declares (the main one among them), and the content written inside it.
 */
public abstract class ElementBase {
	protected final byte[] name;
	public XmlNamespace mainNamespace;
	public List<XmlNamespace> namespaces;
	public XmlNamespace wordNamespace;
	public ElementBase(byte[] p0) {
		this.name = p0;
	}
	public abstract void writeContent(XmlWriter p0) throws IOException, ParseException3;
}
