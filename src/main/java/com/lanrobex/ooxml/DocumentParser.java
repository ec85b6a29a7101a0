package com.lanrobex.ooxml;

import java.io.File;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentParser {
	public DocumentBuilder builder;
	public DataReader documentRef;
	public TextboxTable drawingTable;
	public List<ShapeRecord> linkList;
	public OfficeArtContent linkTable;
	public PasswordProvider passwordProvider;
	public boolean passwordRequired;
	public TextBoxProperties root;
	public File source;
	public File sourceFile;
	public DocumentBuilder target;
	public RunAttributeList writer;
	public boolean accepts(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void beginPart(String p0, List<DocumentContent> p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void close() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finishSave(File p0, ProgressCallback p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void flushState() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void parse(DocumentSource p0, TransactionLogView p1, ProgressCallback p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void readContent() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reopenStreams() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reportProgress(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void saveTo(File p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void saveTo(File p0, ProgressCallback p1) throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected boolean supportsWrite() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** Asks the user for the password of an encrypted file; null when none is given. */
	public interface PasswordProvider {
		String getPassword();
	}
}
