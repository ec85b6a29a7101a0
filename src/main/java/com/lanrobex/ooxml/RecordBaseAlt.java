package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordBaseAlt {
	public Object bodySize;
	public int getRecordType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int read(byte[] p0, int p1, RecordFactory p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int readHeader(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int write(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
