package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PrstDashHandler extends ElementHandler2 {
	public PrstDashHandler(LineElement p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(PresetDash p0);
	}
}
