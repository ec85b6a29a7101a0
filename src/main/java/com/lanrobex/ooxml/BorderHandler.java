package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderHandler extends ElementHandler2 {
	public BorderHandler(Object p0, Object p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface BordersListener {
		void setBorder(String p0, BorderValue p1);
	}
	public static interface Listener {
		void addProperty(Border4 property);
	}
}
