package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextStore {
	public default void append(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Object delete(int p0, int p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	ItemRun deleteText(int p0, int p1, Operation p2);
	public default CharSequence getText(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void insert(CharSequence p0);
	int length();
	public default Object insert(int p0, StringBuilder p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	TextOperation replaceText(int p0, CharSequence p1, Operation p2);
	String toString();
	CharSequence view(int p0, int p1);
}
