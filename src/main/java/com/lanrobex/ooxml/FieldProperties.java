package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldProperties {
	public static CharSequence OBJECT_CODE;
	public static CharSequence PICTURE_CODE;
	public void setProperty(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
