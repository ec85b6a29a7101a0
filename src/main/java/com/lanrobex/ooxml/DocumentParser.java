package com.lanrobex.ooxml;

import java.io.File;
import java.util.List;

/**
 * The base of the document readers (.docx, .doc, plain text). accepts takes the file and finds
 * whether it needs a password; parse reads it into a document's transaction log on the loader's
 * thread, through target (the builder over the log). A failure leaves parse as a RuntimeException
 * whose cause is what went wrong: InterruptedException when the load was cancelled,
 * EncryptedDocumentException when the password is missing or wrong.
 */
public abstract class DocumentParser {
	public DocumentBuilder target;
	public DataReader documentRef;
	public TextboxTable drawingTable;
	public List<BlipStoreEntry> linkList;
	public OfficeArtContent linkTable;
	public PasswordProvider passwordProvider;
	public boolean passwordRequired;
	public VmlArc root;
	/** The file read. */
	public File sourceFile;
	public RunAttributeList writer;
	private ProgressCallback progress;

	/** Opens the file's streams; true when it is encrypted, so reading needs the password. */
	protected abstract boolean supportsWrite() throws Exception;

	/** Reads the whole document into target. */
	protected abstract void readContent() throws Exception;

	/** 0 for .docx, 1 for .doc, 2 for plain text: a writer of the same format may finish a save through the parser. */
	public abstract int getType();

	/** Takes the file to read; true when it can be read without a password. */
	public boolean accepts(Object file) throws Exception {
		sourceFile = (File) file;
		passwordRequired = supportsWrite();
		return !passwordRequired;
	}

	public void parse(DocumentSource storage, TransactionLogView log, final ProgressCallback progress) {
		this.progress = progress;
		passwordProvider = new PasswordProvider() {
			@Override
			public String getPassword() {
				return progress.getText();
			}
		};
		target = new DocumentBuilder(log);
		try {
			readContent();
		} catch (RuntimeException e) {
			if (e.getCause() instanceof InterruptedException) {
				throw e;
			}
			throw new RuntimeException(e);
		} catch (MissingDataException e) {
			throw new RuntimeException(new EncryptedDocumentException(e));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Ends the read when the loading thread was interrupted (the load was cancelled). */
	public void flushState() {
		if (Thread.interrupted()) {
			throw new RuntimeException(new InterruptedException("loading cancelled"));
		}
	}

	/** Progress in thousandths of the document read. */
	public void reportProgress(int permille) {
		flushState();
		if (progress != null) {
			progress.setProgress(permille);
		}
	}

	/** The reader opened the document's streams again with the password: none is needed now. */
	public void reopenStreams() {
		passwordRequired = false;
	}

	/**
	 * The document was saved to file by a writer of this parser's format; it is read from there
	 * from now on, and the parser adds what the writer left to it.
	 */
	public void finishSave(File file, ProgressCallback progress) throws Exception {
		sourceFile = file;
		saveTo(file, progress);
	}

	/** What this format adds to a saved file after its writer; nothing here. */
	public void saveTo(File file, ProgressCallback progress) throws Exception {
	}

	/** Releases what reading held. */
	public void close() throws Exception {
		target = null;
		progress = null;
	}

	/** Asks the user for the password of an encrypted file; null when none is given. */
	public interface PasswordProvider {
		String getPassword();
	}
}
