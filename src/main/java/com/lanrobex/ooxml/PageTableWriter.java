package com.lanrobex.ooxml;

import android.util.SparseIntArray;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PageTableWriter {
	public SparseIntArray offsetBase;
	public PageTableWriter(TableStyle2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void attach(FontTable2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int write(StreamWriter p0, DocumentContext p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
