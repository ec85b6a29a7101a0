package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunDescriptor {
	public int base;
	public boolean direct;
	public int endCp;
	public int fileOffset;
	public int startCp;
	public boolean unicode;
	public boolean wide;
	public RunDescriptor() {
	}
	public RunDescriptor(CachedStreamReader p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
