package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ObjectLinkHandler extends ElementHandler2 {
	public ObjectLinkHandler(ObjectHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(ObjectLinkElement p0);
	}
}
