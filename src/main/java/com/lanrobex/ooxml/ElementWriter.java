package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The base of the writers of one element of a .docx part (properties, a style, a list level, a
 * VML shape): the element's start tag with its attributes, its content, its end tag. Subclasses
 * fill the hooks they need; a writer of properties writes them as its content.
 */
public abstract class ElementWriter {
	protected final byte[] name;
	/** The writer of the package the element is written into. */
	public BaseDocumentWriter docPart;
	public ExportContext part;

	public ElementWriter(byte[] name, DocxWriterContext part) {
		this.name = name;
		this.docPart = part;
		this.part = (ExportContext) part;
	}

	public void write(XmlWriter writer) throws IOException, ParseException3 {
		writer.writeOpenTag(name);
		writeAttributes(writer);
		writer.endStartTag();
		writeContent(writer);
		writer.writeEndTag(name);
	}

	public void writeAttributes(XmlWriter writer) throws IOException {
		writeFormatAttributes(writer);
	}

	public void writeContent(XmlWriter writer) throws IOException, ParseException3 {
		writeProperties(writer);
	}

	/** The attributes a list level writes. */
	public void writeFormatAttributes(XmlWriter writer) throws IOException {
	}

	public void writeProperties(XmlWriter writer) throws IOException, ParseException3 {
		writeFormatProperties(writer);
	}

	/** The children a list level writes. */
	public void writeFormatProperties(XmlWriter writer) throws IOException, ParseException3 {
	}
}
