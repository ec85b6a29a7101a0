package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;

/**
 * A writer that exports a document span by span into a file of another format (plain text:
 * SpanExporter). Images the document reads from its source file are copied into its working
 * storage (options) while they are exported, and the document is pointed at the copies once the
 * save is done (restoreSpans), because the source file may be overwritten.
 */
public abstract class DocumentExporter extends DocumentFileWriter {
	public DocumentContext document;
	public DocumentSource options;
	public File outputFile;
	private ProgressCallback progress;

	/** Exports the spans of the document into outputFile. */
	protected abstract void exportSpans() throws Exception;

	/** Points the document's images at their copies once file holds the saved document. */
	public abstract void restoreSpans(File file) throws IOException;

	@Override
	public int write(File file, TransactionLog document, DocumentSource source, DocumentParser parser, ProgressCallback progress) throws Exception {
		this.document = document;
		this.options = source;
		this.outputFile = file;
		this.progress = progress;
		exportSpans();
		return (int) file.length();
	}

	@Override
	public void saveTo(File file) throws IOException {
		restoreSpans(file);
	}

	/** Nothing of the document needs preparing before its spans are read. */
	public void prepareSource() {
	}

	/** One more span is exported. */
	public void reportStep() {
		progress.onElement();
	}

	public void setProgress(int permille) {
		progress.setProgress(permille);
	}
}
