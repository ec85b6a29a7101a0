package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentExporter extends DocumentFileWriter {
	public DocumentContext document;
	public Object options;
	public File outputFile;
	public boolean accepts(DocumentParser p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void exportSpans() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void prepareSource() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reportStep() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void restoreSpans(File p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProgress(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
