package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentBuilder {
	public int addBlip(BlipWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int addDrawing(DrawingObject p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int addList(ListProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink bodyWriter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink commentWriter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink endnoteWriter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink footnoteWriter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Sheet getDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getId(DrawingObject p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaultParagraphProperties(ParagraphProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaultRunProperties(RunProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setPassword(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTheme(ColorTheme p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void start() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaults(PropertyBuffer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void beginBody() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int findStyle(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink openSink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextboxStore textboxStore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int addPropertySet(PropertySet p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
