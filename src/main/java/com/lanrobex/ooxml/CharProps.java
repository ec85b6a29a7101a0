package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharProps extends CellProperties3 {
	public boolean matchesType(int p0, Property p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static CharProps DEFAULT;
	public static SpanPropertiesGetterBase DEFAULT_PROPS;
	public Property findProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Property get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Property getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void put(int p0, Fill3 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object setProperty(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
