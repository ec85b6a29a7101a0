package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HyperlinkField extends PropertySet {
	public static String FIELD_CODE;
	public static String FIELD_NAME = "HYPERLINK";
	public static String INSTRUCTION_PREFIX = "HYPERLINK";
	public static String PREFIX;
	public static String STYLE_PREFIX;
	public void put(int p0, StringValue p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void set(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertyValue getValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void copyTo(PropertySet2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet2 differenceFrom(PropertySet2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmpty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
