package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;


/**
 * The compound file of a binary Word document: opens its streams (WordDocument, the 0Table or
 * 1Table stream the FIB names, Data) and, once a password is set, decrypts them (RC4 or CryptoAPI
 * RC4; the FIB, the first 68 bytes of WordDocument, and the encryption header at the start of
 * the table stream are stored plain).
 */
public class WordCompoundFile {
	private static final int FIB_PLAIN_BYTES = 68;
	private static final int FLAG_ENCRYPTED = 0x0100;
	private static final int FLAG_1TABLE = 0x0200;

	private final CompoundFile file;
	/** The key stream of the document once a password is set; null when it is not encrypted. */
	public CipherParams decryptor;
	/** The length of the encryption header at the start of the table stream. */
	public int decryptOffset;
	/** True when the table stream has no plain header to skip. */
	public boolean noOffset = true;
	public String tableStreamName;
	private final boolean encrypted;

	public WordCompoundFile(File document) throws IOException {
		file = CompoundFile.open(document);
		byte[] fib = new byte[0x12];
		try {
			InputStream in = file.openStream("WordDocument");
			try {
				LittleEndianStreams.readFully(in, fib);
			} finally {
				in.close();
			}
		} catch (IOException | RuntimeException e) {
			file.close();
			throw e;
		}
		int flags = LittleEndian.getShort(fib, 0x0A) & 0xFFFF;
		encrypted = (flags & FLAG_ENCRYPTED) != 0;
		tableStreamName = (flags & FLAG_1TABLE) != 0 ? "1Table" : "0Table";
		decryptOffset = LittleEndian.getInt(fib, 0x0E);
	}

	/** {@code mode} 0 opens the document for reading, the only mode there is. */
	public WordCompoundFile(File document, byte mode) throws IOException {
		this(document);
	}

	/**
	 * Checks the password against the encryption header of the table stream and keeps the key
	 * stream; a wrong password throws {@link EncryptedDocumentException}. A document that is not
	 * encrypted ignores it.
	 */
	public void setPassword(String password) throws IOException {
		if (!encrypted || password == null) {
			return;
		}
		InputStream in = file.openStream(tableStreamName);
		try {
			decryptor = DecryptorFactory.openDecryptor(in, password).getCipherParams();
		} finally {
			in.close();
		}
		noOffset = false;
	}

	/** Closes the compound file; its streams can't be read after this. */
	public void close() throws IOException {
		file.close();
	}

	/** A stream of the document, read as stored. */
	public CachedStreamReader openStream(String name) throws IOException {
		return new CachedStreamReader(file.openStream(name));
	}

	/** The WordDocument stream, decrypted after the FIB when a password is set. */
	public CachedStreamReader openWordStream() throws IOException {
		CachedStreamReader reader = openStream("WordDocument");
		reader.attachSink(decryptor, FIB_PLAIN_BYTES);
		return reader;
	}

	/** The Data stream (pictures and objects), decrypted when a password is set. */
	public CachedStreamReader openDataStream() throws IOException {
		CachedStreamReader reader = openStream("Data");
		reader.attachSink(decryptor, 0);
		return reader;
	}

	public CachedStreamReader openReader() throws IOException {
		return openDataStream();
	}

	/**
	 * Copies every entry of the document that is not in {@code replaced} (streams, and storages
	 * with their content) into {@code target}.
	 */
	public void writeEntries(PagedFile target, HashSet<String> replaced) throws IOException {
		for (Map.Entry<String, Boolean> entry : file.listEntries().entrySet()) {
			String name = entry.getKey();
			if (replaced.contains(name)) {
				continue;
			}
			copyEntry(target, name, entry.getValue());
		}
	}

	private void copyEntry(PagedFile target, String name, boolean storage) throws IOException {
		if (storage) {
			target.writeString(name);
			if (!file.enterDirectory(name) || !target.containsName(name)) {
				throw new FileNotFoundException(name);
			}
			try {
				for (Map.Entry<String, Boolean> child : file.listEntries().entrySet()) {
					copyEntry(target, child.getKey(), child.getValue());
				}
			} finally {
				file.exitDirectory();
				target.releaseUser();
			}
			return;
		}
		InputStream in = file.openStream(name);
		EntryOutputStream out = target.createStream(name);
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
