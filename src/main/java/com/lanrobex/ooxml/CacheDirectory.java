package com.lanrobex.ooxml;

import java.io.File;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CacheDirectory {
	public Object directory;
	public CacheDirectory(File p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
