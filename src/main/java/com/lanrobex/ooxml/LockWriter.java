package com.lanrobex.ooxml;

/** Writes the locks of a shape (what a user may not change) where its writer asks for them. */
public interface LockWriter {
	void applyLocks();
}
