package com.lanrobex.ooxml;

/** A layout block its parent asks whether it is complete, locks, and scrolls. */
public interface ParentAware {
	boolean isComplete();
	void lock();
	void updateScroll(int offsetY);
}
