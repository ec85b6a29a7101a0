package com.lanrobex.office.powerpoint;

import com.lanrobex.ooxml.DocumentContext2;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentSession {
	public boolean authenticate(String p0) throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endSession() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext2 getPPTContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEncrypted() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startSession() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
