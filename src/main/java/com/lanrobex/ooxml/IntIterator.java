package com.lanrobex.ooxml;

import java.util.NoSuchElementException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface IntIterator<T> {
	int currentPosition() throws NoSuchElementException;
	boolean hasNext();
	LookaheadIterator<T> next();
	int nextIndex();
	int nextInt();
	void remove();
}
