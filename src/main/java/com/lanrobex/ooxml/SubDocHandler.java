package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SubDocHandler extends ElementHandler2 {
	public SubDocHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(Bookmark3 element);
	}
	public static interface SubDocListener {
		void addChild(Bookmark3 element);
	}
	/** For the parsers of the RelationshipReference model (run content, sectPr). */
	public static interface RelationshipListener {
		void addProperty(RelationshipReference reference);
	}
}
