package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphWriter2 {
	public ParagraphWriter2(ExportContext p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProps(PropertySet p0, Object p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(DocxWriter2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
