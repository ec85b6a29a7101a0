package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface FlagsSource {
	public default LockProperty convert() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default LockProperty lockState() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
