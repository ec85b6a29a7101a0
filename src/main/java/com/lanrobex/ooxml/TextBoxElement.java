package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextBoxElement extends ElementHandler2 {
	public TextBoxElement(Object p0, ParseListener p1) {
		super(-5, "textbox");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface TextBoxListener {
		void onColumnProperties(ColumnProperties p0);
	}
}
