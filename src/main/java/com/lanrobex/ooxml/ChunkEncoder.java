package com.lanrobex.ooxml;

import android.util.SparseIntArray;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChunkEncoder {
	public ChunkEncoder(SparseIntArray p0, TableStyle2 p1, Object p2, Object p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChunkData encode(PropertySet p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChunkData encode(PropertySet p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChunkData encodeFlagged(PropertySet p0, int p1, Flags p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChunkData encodeFlaggedBlock(PropertySet p0, int p1, Flags p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
