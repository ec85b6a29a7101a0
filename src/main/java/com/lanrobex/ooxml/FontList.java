package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface FontList {
	public default RunAttributeList getComments() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ElementProperties get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default TableStyle2 getArray() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default String getFontName(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default PropertySet getFont(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int size() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
