package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/**
 * The EncryptionInfo stream of an encrypted OOXML package: the version, then for Standard
 * encryption (version 3.2 or 4.2) the CryptoAPI-style header and the password verifier.
 */
public class EncryptionInfo {
	public int versionMajor;
	public int versionMinor;
	public CryptoApiEncryptionHeader header;
	public EncryptionVerifier verifier;

	public EncryptionInfo(InputStream in) throws IOException {
		versionMajor = LittleEndianStreams.readUnsignedShort(in);
		versionMinor = LittleEndianStreams.readUnsignedShort(in);
		if ((versionMajor == 3 || versionMajor == 4) && versionMinor == 2) {
			header = new CryptoApiEncryptionHeader(in);
			verifier = header.verifier;
		} else {
			// Agile (4.4) and extensible encryption are not read.
			throw new UnsupportedEncryptionException("encryption version " + versionMajor + "." + versionMinor);
		}
		if (!header.isAes() || header.algIdHash != 0 && header.algIdHash != CryptoApiEncryptionHeader.ALG_HASH_SHA1) {
			throw new UnsupportedEncryptionException("algorithm 0x" + Integer.toHexString(header.algId));
		}
	}
}
