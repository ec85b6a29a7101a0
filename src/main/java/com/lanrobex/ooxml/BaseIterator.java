package com.lanrobex.ooxml;

import java.util.ConcurrentModificationException;

/** Base of the RangeSet cursors: fails fast once the set changed after the cursor was made. */
public abstract class BaseIterator {
	private final int expectedModCount;

	protected BaseIterator() {
		this.expectedModCount = currentModCount();
	}

	protected abstract int currentModCount();

	public void checkModification() {
		if (currentModCount() != this.expectedModCount) {
			throw new ConcurrentModificationException();
		}
	}
}
