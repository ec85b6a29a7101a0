package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementWriter {
	public ShapeType Bullseye;
	public ShapeType Canvas;
	public ShapeType Cycle;
	public ShapeType Radial;
	public ShapeType Stacked;
	public ShapeType Venn;
	public BaseDocumentWriter docPart;
	public ExportContext part;
	public ElementWriter(byte[] p0, DocumentPart2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(XmlWriter p0) throws IOException, ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeAttributes(XmlWriter p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeContent(XmlWriter p0) throws IOException, ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeFormatAttributes(XmlWriter p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeFormatProperties(XmlWriter p0) throws IOException, ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeProperties(XmlWriter p0) throws IOException, ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeSectionProps(XmlWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
