package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListDefinition {
	public int getLevelStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ListLevel[] getLevels() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSimple() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeLevels(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
