package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BaseRecord {
	public int recordLength;
	public int recordOptions;
	public int recordType;
	/** Reads the 8-byte record header (options, type, length) at offset. */
	public void parse(byte[] data, int offset) {
		this.recordOptions = LittleEndian.getShort(data, offset);
		this.recordType = LittleEndian.getShort(data, offset + 2) & 0xFFFF;
		this.recordLength = LittleEndian.getInt(data, offset + 4);
	}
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
