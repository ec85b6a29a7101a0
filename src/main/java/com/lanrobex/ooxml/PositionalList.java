package com.lanrobex.ooxml;

/**
 * Items keyed by text position (RopeList keeps them): an item keyed k covers the positions after
 * the previous key up to k. Deleting a range pulls later keys down, clearing it leaves them. The
 * defaults are the names callers use for the same steps.
 */
public interface PositionalList<T> {
	/** Puts the item at the key, replacing an item already there. */
	void insert(Object item, int key);

	Object getObject(int position);

	/** The item covering the position, or null past the last key. */
	T get(int position);

	/** The key of the item covering the position, or -1 past the last key. */
	int offsetAt(int position);

	/** The key of the item before the one covering the position, or -1. */
	int previousOffset(int position);

	/** Removes the keys in [start, end) and pulls later keys down by end - start. */
	void deleteRange(int start, int end);

	/** Removes the keys in [start, end); later keys stay. */
	void clearRange(int start, int end);

	/** Moves the keys from the item covering the position on up by count. */
	void extendAt(int position, int count);

	boolean isEmpty();

	ElementIterator<T> listIterator(int position);

	public default T elementAt(int position) {
		return get(position);
	}

	public default T ceilingValue(int position) {
		return get(position);
	}

	public default int ceilingKey(int position) {
		return offsetAt(position);
	}

	public default int keyAt(int position) {
		return offsetAt(position);
	}

	public default int findStart(int position) {
		return offsetAt(position);
	}

	public default int endOf(int position) {
		return offsetAt(position);
	}

	public default int startOf(int position) {
		return previousOffset(position);
	}

	public default int lowerKey(int key) {
		return previousOffset(key);
	}

	public default void put(Object item, int key) {
		insert(item, key);
	}

	public default void insertAt(Object item, int key) {
		insert(item, key);
	}

	public default void delete(int start, int end) {
		deleteRange(start, end);
	}

	public default void removeKeys(int start, int end) {
		clearRange(start, end);
	}

	public default void removeRange(int start, int end) {
		clearRange(start, end);
	}

	/** Opens a gap of count positions at start. */
	public default void insertGap(int start, int count) {
		extendAt(start, count);
	}

	/** Takes the positions [start, end) out again, pulling later keys down. */
	public default void shiftRange(int start, int end) {
		deleteRange(start, end);
	}

	/** Opens a gap of count positions at start, for items to be put back in it. */
	public default void releaseRange(int start, int count) {
		extendAt(start, count);
	}

	public default ElementIterator<T> iterateFrom(int position) {
		return listIterator(position);
	}

	public default ElementIterator<T> iteratorAt(int position) {
		return listIterator(position);
	}

	public default ElementIterator<T> iteratorFrom(int position) {
		return listIterator(position);
	}
}
