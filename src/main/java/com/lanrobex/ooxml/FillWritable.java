package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface FillWritable {
	public default void finish() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void writeFill() throws IOException;
	public default void writeFillAttributes() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
