package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentChangeListener {
	public void onDocumentChanged() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
