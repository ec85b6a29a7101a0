package com.lanrobex.ooxml;

/**
 * A cursor over the laid-out lines or cells of a text frame, in the manner of a list iterator;
 * onChanged tells it that items were replaced under it.
 */
public interface LineList {
	void add(Object object);
	boolean hasNext();
	boolean hasPrevious();
	/** Replaces the item offset places after the one last returned (0: that one). */
	default void insertAt(Object item, int offset) {
		for (int i = 0; i < offset; i++) {
			next();
		}
		set(item);
	}
	Object next();
	int nextIndex();
	void onChanged(int start, int oldCount);
	Object previous();
	int previousIndex();
	void remove();
	void set(Object object);
}
