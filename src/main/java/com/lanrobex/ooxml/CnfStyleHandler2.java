package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CnfStyleHandler2 extends ElementHandler2 {
	public CnfStyleHandler2(Object p0) {
		super("cnfStyle");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CnfStyleListener {
		void applyProperty(Section p0);
	}
	public static interface Listener {
		void onCnfStyle(Section p0);
	}
	public static interface CnfStyleCallback {
		void onCnfStyle(Section value);
	}
}
