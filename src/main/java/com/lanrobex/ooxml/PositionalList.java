package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface PositionalList<T> {
	public default int ceilingKey(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default T ceilingValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void clearRange(int p0, int p1);
	public default void delete(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void deleteRange(int p0, int p1);
	public default T elementAt(int p0) {
		return get(p0);
	}
	public default int endOf(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void extendAt(int p0, int p1);
	public default int findStart(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	T get(int p0);
	Object getObject(int p0);
	void insert(Object p0, int p1);
	public default void insertAt(Object p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void insertGap(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	boolean isEmpty();
	public default ElementIterator<T> iterateFrom(int p0) {
		return listIterator(p0);
	}
	public default ElementIterator<T> iteratorAt(int p0) {
		return listIterator(p0);
	}
	public default ElementIterator<T> iteratorFrom(int p0) {
		return listIterator(p0);
	}
	public default int keyAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	ElementIterator<T> listIterator(int p0);
	public default int lowerKey(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int offsetAt(int p0);
	int previousOffset(int p0);
	public default void put(Object p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void releaseRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void removeKeys(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void removeRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void shiftRange(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int startOf(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
