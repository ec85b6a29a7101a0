package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RangeMarkerEndHandler extends ElementHandler2 {
	public RangeMarkerEndHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(RangeMarker p0);
	}
	public static interface RangeMarkerEndCallback extends Listener {
	}
	public static interface RangeMarkerEndListener extends Listener {
	}
}
