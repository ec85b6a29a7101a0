package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EditRecord {
	public EditRecord(SeekableInputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupPersistOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
