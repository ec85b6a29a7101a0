package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the writers of a .docx part's root element: the element's name, the namespaces it
 * declares (the main one among them, whose prefix the part's elements take), and the content
 * written inside it.
 */
public abstract class ElementBase {
	protected final byte[] name;
	public XmlNamespace mainNamespace;
	public List<XmlNamespace> namespaces;
	public ElementBase(byte[] name) {
		this.name = name;
	}
	public abstract void writeContent(XmlWriter out) throws IOException, ParseException3;

	/** Writes the part: the XML declaration, then the root element with its namespaces and content. */
	public void write(XmlWriter writer) throws IOException, ParseException3 {
		writer.writeBytes(PartWriterBytes.XML_DECLARATION);
		writer.writeBytes(PartWriterBytes.NEWLINE);
		writer.replaceRelationship(mainNamespace);
		writer.writeOpenTag(name);
		writer.writeAttributes(new LinkedList<XmlNamespace>(namespaces));
		writer.endStartTag();
		writeContent(writer);
		writer.writeEndTag(name);
		writer.popScope();
	}
}
