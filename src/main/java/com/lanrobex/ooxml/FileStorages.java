package com.lanrobex.ooxml;

import java.io.File;

/** Makes the working storage of a document. */
public final class FileStorages {
	private FileStorages() {
	}

	/** A working directory for one document under the app's cache directory. */
	public static DocumentSource fromCacheDir(String cacheDir) {
		return new DocumentSource(new File(cacheDir, "document"));
	}
}
