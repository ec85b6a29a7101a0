package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellChange extends PositionedSerializableList<ChildSequence> {
	public CellChange(int start, int count) {
		super(start, count);
	}
	public void apply(PositionalList<ChildSequence> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void release() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void revert(PositionalList<ChildSequence> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
