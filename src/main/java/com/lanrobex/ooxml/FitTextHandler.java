package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FitTextHandler extends ElementHandler2 {
	public FitTextHandler(FitTextListener p0) {
		super("fitText");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FitTextHandler(Listener p0) {
		super("fitText");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface FitTextListener {
		void applyProperty(FitText2 p0);
	}
	public static interface Listener {
		void addProperty(FitText2 p0);
	}
}
