package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MiterJoinHandler extends ElementHandler2 {
	public MiterJoinHandler(LineElement p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(Miter p0);
	}
}
