package com.lanrobex.ooxml;

import java.io.IOException;

/** Opens the decrypted package of an encrypted OOXML compound file. */
public class PackageDecryptor {
	private final SeekableInputStream stream;

	private PackageDecryptor(SeekableInputStream stream) {
		this.stream = stream;
	}

	public static PackageDecryptor decrypt(CompoundFile file, String password, Decryptor.ProgressListener listener)
			throws UnsupportedEncryptionException, CorruptFileException, IOException, EncryptedDocumentException {
		return new PackageDecryptor(Decryptor.open(file, password, listener).getDecryptedStream());
	}

	/** The decrypted package, a ZIP file. */
	public SeekableInputStream getStream() {
		return stream;
	}
}
