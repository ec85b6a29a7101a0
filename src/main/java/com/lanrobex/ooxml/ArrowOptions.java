package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ArrowOptions extends ElementBase2 {
	public Object add(IntProperty2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Property get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List getAll() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public IntProperty2 getOption(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Property getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void sort() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
