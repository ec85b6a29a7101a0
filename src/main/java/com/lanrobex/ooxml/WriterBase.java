package com.lanrobex.ooxml;

import java.io.File;

/**
 * The base of the .doc writer: the document, the file it goes to, the parser that read it, and the
 * progress of the save in thousandths (the text up to 800, the tables after it, 1000 at the end).
 */
public abstract class WriterBase extends DocumentFileWriter {
	public DocumentContext document;
	public File outputFile;
	public int progress;
	public DocumentParser source;
	private ProgressCallback callback;

	@Override
	public int write(File file, TransactionLog document, DocumentSource storage, DocumentParser parser, ProgressCallback progress) throws Exception {
		this.outputFile = file;
		this.document = document;
		this.source = parser;
		this.callback = progress;
		this.progress = 0;
		writeDocument();
		return this.progress;
	}

	/** Writes the whole document into outputFile. */
	protected abstract void writeDocument() throws Exception;

	public DocumentContext getResources() {
		return document;
	}

	/** done of total parts of the text are written. */
	public void advance(int done, int total) {
		if (total > 0) {
			progress = (int) (800L * done / total);
		}
	}

	/** Reports the progress; a cancelled save ends here. */
	public void checkpoint() {
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
		if (callback != null) {
			callback.setProgress(progress);
		}
	}

	public void reportProgress(int permille) {
		progress = permille;
		checkpoint();
	}

	public void completeProgress(int permille) {
		reportProgress(permille);
	}

	/** The streams are encrypted from here on: a save cancelled before it leaves no key behind. */
	public void prepareEncryption() {
		checkpoint();
	}
}
