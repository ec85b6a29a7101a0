package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AbstractSize {
	public boolean equals(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int hashCode() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
