package com.lanrobex.ooxml;

import java.io.RandomAccessFile;
import java.util.LinkedList;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocxParser extends DocumentParser {
	public RandomAccessFile file;
	public DocumentPart3 relationships;
	public int allocateRelationshipId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getArchive() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getImageCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public XmlNamespace getMainNamespace() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LinkedList<XmlNamespace> getNamespaces() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ContentPackage getPackage() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PartRelations getRelations() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getStream() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Theme getTheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupFontId(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupFontIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupNumFormat(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int registerDrawing(DrawingObject p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
