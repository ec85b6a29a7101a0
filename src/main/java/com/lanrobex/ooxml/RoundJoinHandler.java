package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RoundJoinHandler extends ElementHandler2 {
	public RoundJoinHandler(LineElement p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(Round p0);
	}
}
