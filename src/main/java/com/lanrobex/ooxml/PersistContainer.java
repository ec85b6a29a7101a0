package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PersistContainer extends Record2 {
	public void setPersistOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
