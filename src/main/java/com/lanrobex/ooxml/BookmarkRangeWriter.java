package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BookmarkRangeWriter {
	public BookmarkRangeWriter(ExportContext p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProps(PropertySet p0, StringValue p1, StringValue p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(DocxWriter2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
