package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LanguageIdParser extends ElementHandler2 {
	public LanguageIdParser(RubyPropertiesParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(Footer2 value);
	}
}
