package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OnOffHandler extends ElementHandler2 {
	public OnOffHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(DocPart element);
	}
	public static interface Listener {
		void acceptChild(DocPart element);
	}
	public static interface OnOffCallback {
		void onOnOff(DocPart element);
	}
	public static interface OnOffListener {
		void applyProperty(DocPart element);
	}
	/** For the parsers of the OnOffProperty model (rPr, sectPr, docParts). */
	public static interface PropertyListener {
		void addProperty(OnOffProperty property);
	}
}
