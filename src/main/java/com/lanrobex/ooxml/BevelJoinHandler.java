package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BevelJoinHandler extends ElementHandler2 {
	public BevelJoinHandler(LineElement p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(BevelJoinProps p0);
	}
}
