package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunChange extends PositionedSerializableList<ChildSequence> {
	public boolean linked;
	public RunChange(int start, int count) {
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
