package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Font extends CellProperties3 {
	public boolean matchesType(int p0, Property p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static CellProperties3 DEFAULT;
	public String getFamilyName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFileName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isInherited() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void put(int p0, PanoseValue p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static java.util.List<Font> values() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
