package com.lanrobex.office.powerpoint;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Makes the DocumentSession of a presentation file for a view in an Android context. */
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

	/** Opens the file and picks its reader; a file that is neither a zip package nor a compound file throws. */
	public DocumentSession build() throws IOException {
		return new DocumentSession(file, context, listener);
	}
}
