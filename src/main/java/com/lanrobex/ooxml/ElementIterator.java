package com.lanrobex.ooxml;

/** Steps through the items of a positional list in both directions, by their offsets. */
public interface ElementIterator<T> extends TreeIterator<T> {
	void add(Object value);
	public default int currentPosition() {
		return offset();
	}
	boolean hasNext();
	boolean hasPrevious();
	T next();
	int nextIndex();
	/** Offset of the item next() returns. */
	int offset();
	public default int nextKey() {
		return offset();
	}
	public default int position() {
		return offset();
	}
	T previous();
	int previousIndex();
	void remove();
	void set(Object value);
}
