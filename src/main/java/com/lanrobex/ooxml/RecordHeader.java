package com.lanrobex.ooxml;

/**
 * Skeleton from its callers; UNWRITTEN bodies are not written yet. The user edit record of a PPT
 * edit chain, as PptBinaryDocument reads it (not Picture3's or MetafileStream's record header).
 */
public class RecordHeader {
	public RecordHeader(SeekableInputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEndOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getNextOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
