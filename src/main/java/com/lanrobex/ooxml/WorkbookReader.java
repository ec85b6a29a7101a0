package com.lanrobex.ooxml;

import java.io.FileInputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WorkbookReader {
	public WorkbookReader(FileInputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FileInputStream read() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
