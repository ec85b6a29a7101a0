package com.lanrobex.office;

import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface FileStorageProvider {
	File getInternalFileDir();
	public default int getInternalFileVersionCode() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	File getTempFileDir();
	void setInternalFileVersionCode(int p0);
}
