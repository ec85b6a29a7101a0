package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SrcRectHandler extends ElementHandler2 {
	public SrcRectHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
	}
	public static interface Listener {
		void accept(BlipFillChild p0);
	}
	public static interface SrcRectListener {
		void accept(Object p0);
	}
}
