package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextWriter {
	void append(String p0);
	int getLength();
	int length();
	CharSequence subSequence(int p0, int p1);
	CharSequence substring(int p0, int p1);
	String toString();
	void write(CharSequence p0);
}
