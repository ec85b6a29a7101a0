package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class EncryptedFileUtil {

	/**
	 * Verifies whether the supplied password is valid and correct for an encrypted file.
	 * @param filename The encrypted OOXML file
	 * @param password The password to test
	 * @return <code>true</code> if the password is valid for the supplied file.
	 */
	public static boolean verifyPassword(String filename, String password) throws UnsupportedEncryptionException, CorruptFileException, IOException {
		try {
			Decryptor.open(new java.io.File(filename), password, null);
			return true;
		} catch (EncryptedDocumentException e) {
			return false;
		}
	}

	public static void decryptFile(File inFile, File outFile, String password) throws UnsupportedEncryptionException, CorruptFileException, IOException, EncryptedDocumentException {
		Decryptor tempEncryptionInfo = Decryptor.open(inFile, password, null);
		InputStream input = tempEncryptionInfo.getDecryptedStream();
		try {
			RandomAccessFile dataOutput = new java.io.RandomAccessFile(outFile, "rw");
			try {
				dataOutput.setLength(0);
				byte[] buffer = new byte[1024];
				while (true) {
					int r = input.read(buffer);
					if (r <= 0)
						break;
					dataOutput.write(buffer, 0, r);
				}
			} finally {
				dataOutput.close();
			}
		} finally {
			if (input != null) {
				input.close();
			}
		}
	}

}
