package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CustomXmlRangeEndHandler extends ElementHandler2 {
	public CustomXmlRangeEndHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CustomXmlRangeEndCallback extends Listener {
	}
	public static interface CustomXmlRangeEndListener extends Listener {
	}
	public static interface Listener {
		void accept(CustomXmlRangeEnd2 p0);
	}
}
