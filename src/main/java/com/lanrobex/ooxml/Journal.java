package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Journal {
	public void begin() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void close() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void commit(CompositeNode p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void end() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isIdle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
