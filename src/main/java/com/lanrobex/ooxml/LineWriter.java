package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface LineWriter {
	public default void apply() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void finish() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void writeLineColorAndWeight() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void writeStroke() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
