package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BaseRecord {
	public int recordLength;
	public Object recordOptions;
	public Object recordType;
	public void write(OutputStream p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeInt16(Object p0, OutputStream p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeInt32(int p0, OutputStream p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
