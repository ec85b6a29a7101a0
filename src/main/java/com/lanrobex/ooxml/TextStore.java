package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextStore {
	void append(Object p0);
	Object delete(int p0, int p1, Object p2);
	ItemRun deleteText(int p0, int p1, Operation p2);
	CharSequence getText(int p0, int p1);
	void insert(CharSequence p0);
	int length();
	Object insert(int p0, StringBuilder p1, Object p2);
	Measurable[] newArray(int p0);
	TextOperation replaceText(int p0, CharSequence p1, Operation p2);
	String toString();
	CharSequence view(int p0, int p1);
}
