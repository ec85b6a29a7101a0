package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunInfo {
	public int pictureOffset;
	public RunProperties properties;
	public boolean special;
	public char specialChar;
	public RunInfo clone() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
