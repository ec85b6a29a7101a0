package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/**
 * The password verifier of CryptoAPI and Standard encryption: salt, encrypted verifier and the
 * encrypted hash of the verifier (20 bytes for RC4, 32 for AES, the SHA-1 hash padded to the block).
 */
public class EncryptionVerifier {
	public byte[] salt;
	public byte[] encryptedVerifier;
	public byte[] encryptedVerifierHash;
	public int verifierHashSize;

	public EncryptionVerifier(InputStream in, boolean aes) throws IOException {
		int saltSize = LittleEndianStreams.readInt(in);
		if (saltSize != 16) {
			throw new CorruptFileException("salt size " + saltSize);
		}
		salt = LittleEndianStreams.readFully(in, new byte[saltSize]);
		encryptedVerifier = LittleEndianStreams.readFully(in, new byte[16]);
		verifierHashSize = LittleEndianStreams.readInt(in);
		if (verifierHashSize != 20) {
			throw new CorruptFileException("verifier hash size " + verifierHashSize);
		}
		encryptedVerifierHash = LittleEndianStreams.readFully(in, new byte[aes ? 32 : verifierHashSize]);
	}
}
