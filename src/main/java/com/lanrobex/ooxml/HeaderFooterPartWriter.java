package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HeaderFooterPartWriter {
	public HeaderFooterPartWriter(DocxWriter p0, byte[] p1, CommentData p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(DocxWriter2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
