package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StoreMappedDataAsHandler extends ElementHandler2 {
	public StoreMappedDataAsHandler(SdtDateHandler2 p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void acceptChild(Numbering4 value);
	}
}
