package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClipboardSession {
	public ClipboardSession(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void close() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TransactionLog createDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasContent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void open() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void prepare() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object readText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
