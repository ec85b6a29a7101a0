package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PointHandler extends ElementHandler2 {
	public PointHandler(Object p0, int p1, String p2) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface PointCallback {
		void onPoint(DrawingPoint p0);
	}
	public static interface PointListener {
		void accept(PointProps value);
	}
}
