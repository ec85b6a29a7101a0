package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ListCursor<T> {
	void add(Object p0);
	boolean hasNext();
	boolean hasPrevious();
	T next();
	int nextIndex();
	Object previous();
	int previousIndex();
	void remove();
	void set(Object p0);
}
