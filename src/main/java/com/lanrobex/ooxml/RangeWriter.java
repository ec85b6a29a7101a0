package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RangeWriter {
	public RangeWriter(DocumentPart2 p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setEnd(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setModel(CommentData p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStart(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int write(int p0, XmlWriter p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
