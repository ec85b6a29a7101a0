package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentPart2 extends BaseDocumentWriter {
	public void addDefinedTemplate(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String addImage(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void advance(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endSpan() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<String> getDefinedTemplates() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocxParser getFontSource() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ImagePool getImages() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public XmlNamespace getMainNamespace() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<XmlNamespace> getNamespaces() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBackground() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasNamespaces() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String nextShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeBackground(XmlWriter p0, UnknownData p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeBody(XmlWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
