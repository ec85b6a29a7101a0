package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListItemHandler extends ElementHandler2 {
	public ListItemHandler(DropDownListHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ListItemListener {
		void addChild(ListItem p0);
	}
}
