package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PasteAction extends Action {
	public int order;
	public PasteAction(TransactionLog p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean matches(DocumentRange p0, LayoutContainer p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void apply(DocumentRange p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void revert(DocumentRange p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected String describe() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
