package com.lanrobex.office.resource;

import java.io.RandomAccessFile;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InternalResource {
	public static java.io.InputStream open(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
