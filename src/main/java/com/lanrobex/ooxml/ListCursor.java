package com.lanrobex.ooxml;

/** Steps through the values of a range set at a position (fields, bookmarks, comment marks), forwards and backwards. */
public interface ListCursor<T> {
	void add(Object value);
	boolean hasNext();
	boolean hasPrevious();
	T next();
	int nextIndex();
	Object previous();
	int previousIndex();
	void remove();
	void set(Object value);
}
