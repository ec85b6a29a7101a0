package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HelpTextHandler extends ElementHandler2 {
	public HelpTextHandler(FfDataHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(FrameProperties value);
	}
}
