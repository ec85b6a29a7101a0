package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OptionBase {
	public int recLen;
	public void writeTo(OutputStream p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
