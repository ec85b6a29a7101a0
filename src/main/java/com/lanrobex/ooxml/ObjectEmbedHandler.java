package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ObjectEmbedHandler extends ElementHandler2 {
	public ObjectEmbedHandler(ObjectHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addChild(ObjectEmbedElement p0);
	}
}
