package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SystemColorHandler extends ElementHandler2 {
	public SystemColorHandler(ColorChoice2 p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SysClrListener {
		void accept(SystemColorChild p0);
	}
}
