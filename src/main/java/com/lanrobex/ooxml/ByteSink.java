package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ByteSink {
	public int firstSector;
	public int lastSector;
	public int sectorSize;
	public ByteSink(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
