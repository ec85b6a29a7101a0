package com.lanrobex.office.powerpoint;

import android.content.Context;
import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AndroidDocumentSessionBuilder {
	public AndroidDocumentSessionBuilder(File p0, Context p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public AndroidDocumentSessionBuilder setSessionStatusListener(DocumentSessionStatusListener p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentSession build() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
