package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InsertTextAction extends Action {
	public int order;
	public InsertTextAction(int p0, String p1, CharacterProperties3 p2) {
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
