package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharPropsGetter extends SpanPropertiesGetterBase {
	public CharPropsGetter(CharProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
