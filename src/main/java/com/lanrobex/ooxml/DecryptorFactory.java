package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

public final class DecryptorFactory {

	/**
	 * Reads the major/minor version from the stream and creates the matching decryptor.
	 * @param it Stream positioned at the encryption version
	 * @param password The password
	 * @return the decryptor for the stream's encryption version
	 */
	public static Rc4Cipher openDecryptor(InputStream it, String password) throws UnsupportedEncryptionException, CorruptFileException, IOException, EncryptedDocumentException {
		short majorVersion = (short)LittleEndianStreams.readUnsignedShort(it);
		short minorVersion = (short)LittleEndianStreams.readUnsignedShort(it);
		if (majorVersion == 1 && minorVersion == 1) {
			Rc4EncryptionHeader rc4Header = new Rc4EncryptionHeader(it);
			Rc4Cipher decryptor = new Rc4Decryptor(password, rc4Header, true);
			return decryptor;
		} else if ((majorVersion == 2 || majorVersion == 3 || majorVersion == 4) && minorVersion == 2) {
			CryptoApiEncryptionHeader header = new CryptoApiEncryptionHeader(it);
			Rc4Cipher decryptor = new CryptoApiDecryptor(password, header, true);
			return decryptor;
		} else {
			throw new UnsupportedEncryptionException();
		}
	}
}
