package com.lanrobex.ooxml;

/** Skeleton from its callers (the property map of one table cell); UNWRITTEN bodies are not written yet. */
public class CellProperties2 extends CellProperties3 {
	@Override
	public boolean matchesType(int p0, Property p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getIntProperty(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
