package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;

/**
 * Decrypts an encrypted OOXML package: a compound file holding the EncryptionInfo and
 * EncryptedPackage streams. {@link #open} checks the password and gives the decryptor.
 */
public abstract class Decryptor {

	/** Told the progress (0..100) of the password check, which takes a while. */
	public interface ProgressListener {
		void onProgress(int percent);
	}

	/** The decrypted package (a ZIP file). */
	public abstract SeekableInputStream getDecryptedStream() throws IOException;

	/** The size of the decrypted package. */
	public abstract int getLength();

	public static Decryptor open(File file, String password, ProgressListener listener)
			throws UnsupportedEncryptionException, CorruptFileException, IOException, EncryptedDocumentException {
		return open(CompoundFile.open(file), password, listener);
	}

	public static Decryptor open(CompoundFile file, String password, ProgressListener listener)
			throws UnsupportedEncryptionException, CorruptFileException, IOException, EncryptedDocumentException {
		if (password == null) {
			throw new EncryptedDocumentException();
		}
		EncryptionInfo info;
		SectorStream infoStream = file.openStream("EncryptionInfo");
		try {
			info = new EncryptionInfo(infoStream);
		} finally {
			infoStream.close();
		}
		return new StandardDecryptor(info, password, file.openStream("EncryptedPackage"), listener);
	}
}
