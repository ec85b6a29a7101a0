package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ElementIterator<T> extends TreeIterator<T> {
	void add(Object p0);
	boolean currentPosition();
	boolean hasNext();
	boolean hasPrevious();
	T next();
	int nextIndex();
	int nextKey();
	boolean offset();
	int position();
	T previous();
	int previousIndex();
	void remove();
	void set(Object p0);
}
