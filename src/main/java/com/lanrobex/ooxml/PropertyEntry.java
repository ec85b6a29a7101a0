package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PropertyEntry {
	public int parse(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object write(ByteArrayOutputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
