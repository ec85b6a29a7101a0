package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontTable4 {
	public int addBlip(BlipWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addFont(FontProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
