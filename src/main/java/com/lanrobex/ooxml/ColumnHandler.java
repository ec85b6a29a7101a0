package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColumnHandler extends ElementHandler2 {
	public ColumnHandler(ColumnsHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ColumnListener {
		void addChild(ColumnProps p0);
	}
}
