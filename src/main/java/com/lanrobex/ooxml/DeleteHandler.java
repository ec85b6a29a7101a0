package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DeleteHandler extends ElementHandler2 {
	public DeleteHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface RevisionListener {
		/** Called when the element is met. */
		void setDeleted();
	}
}
