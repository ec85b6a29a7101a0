package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LanguageHandler extends ElementHandler2 {
	public LanguageHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface LanguageListener {
		void applyProperty(Language2 language);
	}
	public static interface Listener {
		void acceptChild(Footer2 value);
	}
}
