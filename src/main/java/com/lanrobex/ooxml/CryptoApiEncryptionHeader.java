package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/**
 * The CryptoAPI / Standard encryption header (after the version): flags, header size, the header
 * (algorithm, hash algorithm, key size in bits, provider, CSP name) and the verifier that follows.
 */
public class CryptoApiEncryptionHeader {
	public static final int ALG_RC4 = 0x6801;
	public static final int ALG_AES_128 = 0x660E;
	public static final int ALG_AES_192 = 0x660F;
	public static final int ALG_AES_256 = 0x6610;
	public static final int ALG_HASH_SHA1 = 0x8004;
	public static final int FLAG_CRYPTO_API = 0x04;
	public static final int FLAG_AES = 0x20;

	public int flags;
	public int algId;
	public int algIdHash;
	/** Key size in bits; 0 means 40. */
	public int keySize;
	public int providerType;
	public String cspName;
	public EncryptionVerifier verifier;

	public CryptoApiEncryptionHeader(InputStream in) throws IOException {
		LittleEndianStreams.readInt(in); // flags, repeated inside the header
		int headerSize = LittleEndianStreams.readInt(in);
		if (headerSize < 32) {
			throw new CorruptFileException("encryption header size " + headerSize);
		}
		byte[] header = LittleEndianStreams.readFully(in, new byte[headerSize]);
		flags = CompoundFileLittleEndian.getInt(header, 0);
		algId = CompoundFileLittleEndian.getInt(header, 8);
		algIdHash = CompoundFileLittleEndian.getInt(header, 12);
		keySize = CompoundFileLittleEndian.getInt(header, 16);
		if (keySize == 0) {
			keySize = 40;
		}
		providerType = CompoundFileLittleEndian.getInt(header, 20);
		StringBuilder name = new StringBuilder();
		for (int i = 32; i + 1 < headerSize; i += 2) {
			char c = (char) ((header[i] & 0xFF) | (header[i + 1] & 0xFF) << 8);
			if (c == 0) {
				break;
			}
			name.append(c);
		}
		cspName = name.toString();
		verifier = new EncryptionVerifier(in, isAes());
	}

	public boolean isAes() {
		return (flags & FLAG_AES) != 0 || algId == ALG_AES_128 || algId == ALG_AES_192 || algId == ALG_AES_256;
	}
}
