package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ProofErrHandler extends ElementHandler2 {
	public ProofErrHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(Break2 p0);
	}
	public static interface ProofErrCallback extends Listener {
	}
	public static interface ProofErrListener extends Listener {
	}
}
