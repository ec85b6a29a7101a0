package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface PositionalList<T> {
	int ceilingKey(int p0);
	T ceilingValue(int p0);
	void clearRange(int p0, int p1);
	void delete(int p0, int p1);
	void deleteRange(int p0, int p1);
	T elementAt(int p0);
	int endOf(int p0);
	void extendAt(int p0, int p1);
	int findStart(int p0);
	T get(int p0);
	Object getObject(int p0);
	void insert(Object p0, int p1);
	void insertAt(Object p0, int p1);
	void insertGap(int p0, int p1);
	boolean isEmpty();
	ElementIterator<T> iterateFrom(int p0);
	ElementIterator<T> iteratorAt(int p0);
	public default ElementIterator<T> iteratorFrom(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int keyAt(int p0);
	ElementIterator<T> listIterator(int p0);
	int lowerKey(Object p0);
	int offsetAt(int p0);
	int previousOffset(int p0);
	void put(Object p0, int p1);
	void releaseRange(int p0, int p1);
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
