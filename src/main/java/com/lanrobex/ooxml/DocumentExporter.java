package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;

/**
 * The base of the text exporter: the document, the file it goes to and the storage (options) its
 * images are copied into, and the progress of the export in thousandths.
 */
public abstract class DocumentExporter extends DocumentFileWriter {
	public DocumentContext document;
	public Object options;
	public File outputFile;
	private ProgressCallback callback;

	@Override
	public int write(File file, TransactionLog document, DocumentSource storage, DocumentParser parser, ProgressCallback progress) throws Exception {
		this.outputFile = file;
		this.document = document;
		this.options = storage;
		this.callback = progress;
		exportSpans();
		return 1000;
	}

	/** Writes the document's text into outputFile. */
	protected abstract void exportSpans() throws Exception;

	/** What the document keeps of the export follows it to file. */
	public abstract void restoreSpans(File file) throws IOException;

	@Override
	public void saveTo(File file) throws IOException {
		restoreSpans(file);
	}

	/** The output starts empty: a file left by an earlier export is cut to nothing. */
	public void prepareSource() {
		outputFile.delete();
	}

	/** A cancelled export ends between two spans. */
	public void reportStep() {
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
	}

	public void setProgress(int permille) {
		if (callback != null) {
			callback.setProgress(permille);
		}
	}
}
