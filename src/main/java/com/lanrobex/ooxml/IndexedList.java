package com.lanrobex.ooxml;

/** Values at increasing positions: each value applies from its position up to the next one. */
public interface IndexedList<T> {
	/** The value that applies at {@code position}. */
	T get(int position);

	int indexOf(int position);

	int lastIndexBefore(int position);

	void insert(Object value, int position);

	/** Sets the value that applies from {@code position} on (the binary slide text builder's name for insert). */
	default void set(T value, int position) {
		insert(value, position);
	}

	ItemIterator<T> listIterator(int position);
}
