package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RubyAlignParser extends ElementHandler2 {
	public RubyAlignParser(RubyPropertiesParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void onParsed(RubyAlign2 value);
	}
}
