package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TypeHandler extends ElementHandler2 {
	public TypeHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(FormFieldName value);
	}
	public static interface Listener {
		void addProperty(SectionType property);
	}
}
