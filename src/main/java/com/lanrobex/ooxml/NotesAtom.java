package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesAtom {
	public int getMasterId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFollowMasterBackground() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFollowMasterObjects() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
