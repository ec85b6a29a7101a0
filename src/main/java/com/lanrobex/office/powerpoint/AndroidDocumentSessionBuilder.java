package com.lanrobex.office.powerpoint;

import android.content.Context;
import java.io.File;
import java.io.IOException;

/** Makes the DocumentSession of a presentation file (.pptx or .ppt, encrypted or not). */
public class AndroidDocumentSessionBuilder {
	private final File file;
	private final Context context;
	private DocumentSessionStatusListener listener;

	public AndroidDocumentSessionBuilder(File file, Context context) {
		this.file = file;
		this.context = context;
	}

	public AndroidDocumentSessionBuilder setSessionStatusListener(DocumentSessionStatusListener listener) {
		this.listener = listener;
		return this;
	}

	/** Opens the file and picks its extractor; fails when it is neither a zip package nor a compound file. */
	public DocumentSession build() throws IOException {
		return new DocumentSession(file, context, listener);
	}
}
