package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WriterBase extends DocumentFileWriter {
	public DocumentContext document;
	public DrawingWriter fieldTable;
	public File outputFile;
	public int progress;
	public DocumentParser source;
	public boolean accepts(DocumentParser p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void advance(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void checkpoint() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void completeProgress(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getResources() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void prepareEncryption() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reportProgress(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void saveTo(File p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void writeDocument() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
