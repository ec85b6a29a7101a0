package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ControlHandler extends ElementHandler2 {
	public ControlHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ControlListener {
		void addChild(CellProperties4 p0);
	}
	public static interface Listener {
		void addChild(ControlElement p0);
	}
}
