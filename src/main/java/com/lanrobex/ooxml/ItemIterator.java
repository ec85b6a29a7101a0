package com.lanrobex.ooxml;

/** A list iterator over the values of an {@link IndexedList}. */
public interface ItemIterator<T> {
	boolean hasNext();

	T next();

	int nextIndex();

	boolean hasPrevious();

	Object previous();

	int previousIndex();

	void add(Object value);

	void set(Object value);

	void remove();
}
