package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideAtom {
	public boolean followsMaster() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean followsMasterBackground() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getLayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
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
