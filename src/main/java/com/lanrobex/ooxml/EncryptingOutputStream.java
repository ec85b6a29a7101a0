package com.lanrobex.ooxml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The output of a password-protected save: the package bytes go to the encrypted package stream,
 * and a plain copy goes to a temporary file.
 */
public class EncryptingOutputStream extends OutputStream {
	private final EncryptedPackageOutputStream encrypted;
	private final FileOutputStream plainCopy;

	public EncryptingOutputStream(EncryptedPackageOutputStream encrypted, FileOutputStream plainCopy) {
		this.encrypted = encrypted;
		this.plainCopy = plainCopy;
	}

	@Override
	public void write(int b) throws IOException {
		encrypted.write(b);
		plainCopy.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		encrypted.write(b, off, len);
		plainCopy.write(b, off, len);
	}

	@Override
	public void close() throws IOException {
		try {
			encrypted.close();
		} finally {
			plainCopy.close();
		}
	}
}
