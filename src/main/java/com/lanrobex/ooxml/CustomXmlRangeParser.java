package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CustomXmlRangeParser extends ElementHandler2 {
	public CustomXmlRangeParser(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CustomXmlRangeCallback extends Listener {
	}
	public static interface CustomXmlRangeListener extends Listener {
	}
	public static interface Listener {
		void accept(CustomXmlRangeStart2 p0);
	}
}
