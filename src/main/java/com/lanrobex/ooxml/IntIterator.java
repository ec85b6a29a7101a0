package com.lanrobex.ooxml;

import java.util.NoSuchElementException;

/** Steps through the property runs of a text by position, giving a cursor for each. */
public interface IntIterator<T> {
	int currentPosition() throws NoSuchElementException;
	boolean hasNext();
	LookaheadIterator<T> next();
	void remove();

	/** The position of the run next() returns. */
	default int nextInt() {
		return currentPosition();
	}

	default int nextIndex() {
		return currentPosition();
	}
}
