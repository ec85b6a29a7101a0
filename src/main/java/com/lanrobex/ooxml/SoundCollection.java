package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SoundCollection {
	public SoundCollectionAtom getHeader() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SoundContainer[] getSounds() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
