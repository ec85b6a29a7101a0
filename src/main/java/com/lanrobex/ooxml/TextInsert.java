package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextInsert extends Operation {
	public TextModel2 document;
	public int length;
	public int position;
	public Object textChange;
	public void applyToDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void init(int p0, CharSequence p1, boolean p2, TextModel2 p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int insert(TransactionLog p0, TextModel2 p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void insertText(int p0, CharSequence p1, boolean p2, TextModel2 p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void release() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void revert() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
