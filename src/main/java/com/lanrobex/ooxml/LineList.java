package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface LineList {
	void add(Object p0);
	boolean hasNext();
	boolean hasPrevious();
	default void insertAt(Object p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Object next();
	int nextIndex();
	void onChanged(int p0, int p1);
	Object previous();
	int previousIndex();
	void remove();
	void set(Object p0);
}
