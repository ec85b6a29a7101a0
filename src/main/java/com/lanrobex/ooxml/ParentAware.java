package com.lanrobex.ooxml;

/** A layout block its parent asks whether it is complete, and locks. */
public interface ParentAware {
	boolean isComplete();
	void lock();
}
