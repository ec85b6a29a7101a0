package com.lanrobex.office;

import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TempFileManager {
	public File createTempFile(String p0, String p1, String p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
