package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SoundDataAtom {
	public byte[] getData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
