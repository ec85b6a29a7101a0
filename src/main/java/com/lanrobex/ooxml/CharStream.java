package com.lanrobex.ooxml;

import java.io.InputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharStream {
	public CharStream(InputStream p0, Object p1, int p2, int p3) throws java.io.UnsupportedEncodingException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void backup(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public char beginToken() throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBeginColumn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBeginLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEndColumn() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEndLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getImage() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public char readChar() throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
