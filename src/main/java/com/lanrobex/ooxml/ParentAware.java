package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ParentAware {
	boolean isComplete();
	void lock();
	void updateScroll(int p0);
}
