package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SoundContainer {
	public SoundDataAtom getDataAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StringRecord getExtensionAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StringRecord getIdAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StringRecord getNameAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
