package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FileInformationBlock2.FibVersion;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StyleTable {
	/** The font table (SttbfFfn) as read from the table stream. */
	private byte[] data;

	public StyleTable() {
	}

	public StyleTable(CachedStreamReader reader, int size) throws java.io.IOException {
		this.data = reader.readBytes(size);
	}

	public int write(StreamWriter p0, FibVersion p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
