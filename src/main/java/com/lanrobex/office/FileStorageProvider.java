package com.lanrobex.office;

import java.io.File;

/** Where the library keeps its files: temporary ones, and internal ones (fonts) with their version. */
public interface FileStorageProvider {
	File getTempFileDir();

	File getInternalFileDir();

	int getInternalFileVersionCode();

	void setInternalFileVersionCode(int version);
}
