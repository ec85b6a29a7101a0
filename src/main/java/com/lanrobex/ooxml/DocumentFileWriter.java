package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;

/**
 * Saves a document to a file of one format (.doc, .docx, or text through SpanExporter). write puts the
 * document into a temporary file; saveTo moves that result to the target file.
 */
public abstract class DocumentFileWriter {
	/** Whether the parser that read the document can finish the save itself (same format). */
	public abstract boolean accepts(DocumentParser parser);

	/** Writes the document into file, reporting progress in thousandths; parser read the document (or null). */
	public abstract int write(File file, TransactionLog document, DocumentSource source, DocumentParser parser, ProgressCallback progress) throws Exception;

	/** The written file was copied to file, the document's new home: what the document keeps of it follows it there. */
	public abstract void saveTo(File file) throws IOException;
}
