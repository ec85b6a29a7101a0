package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AlphaModFixHandler extends ElementHandler2 {
	public AlphaModFixHandler(BlipHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface AlphaModListener {
		void addChild(ReflectionEffect2 p0);
	}
}
