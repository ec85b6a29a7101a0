package com.lanrobex.ooxml;

/** Values at increasing positions: each value applies up to its position, from the one after the previous value's. */
public interface IndexedList<T> {
	/** The value that applies at {@code position}: the one at the first position at or after it. */
	T get(int position);

	int indexOf(int position);

	int lastIndexBefore(int position);

	void insert(Object value, int position);

	/** Sets the value that applies up to {@code position} (the binary slide text builder's name for insert). */
	default void set(T value, int position) {
		insert(value, position);
	}

	ItemIterator<T> listIterator(int position);
}
