package com.lanrobex.ooxml;

/** Walks the items of a positional list forwards and backwards; position() is the offset of the item last returned. */
public interface TreeIterator<T> {
	boolean hasNext();
	boolean hasPrevious();
	T next();
	T previous();
	int position();
}
