package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NumberingChangeHandler extends ElementHandler2 {
	public NumberingChangeHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(NumberingStyle value);
	}
	public static interface Listener {
		void accept(NumberingStyle value);
	}
}
