package com.lanrobex.ooxml;

import java.security.SecureRandom;

/**
 * Makes the RC4 (version 1.1) encryption of a .doc file being written: fills the header with a new
 * salt and the encrypted verifier and verifier hash for the password, and gives the key data the
 * stream writers encrypt with.
 */
public class Rc4KeyGenerator {
	public final KeyData keyData;

	public Rc4KeyGenerator(String password, Rc4EncryptionHeader header) throws UnsupportedEncryptionException {
		SecureRandom random = new SecureRandom();
		random.nextBytes(header.keySalt);
		byte[] verifier = new byte[16];
		random.nextBytes(verifier);
		byte[] verifierHash = Rc4Decryptor.newMd5().digest(verifier);
		keyData = new KeyData(Rc4Decryptor.deriveKeyBase(password, header.keySalt));
		CipherState cipher = keyData.createState();
		cipher.setBlock(0);
		cipher.process(verifier, 0, verifier.length);
		cipher.process(verifierHash, 0, verifierHash.length);
		header.verifier = verifier;
		header.verifierHash = verifierHash;
	}

	/** The password-derived RC4 key base; each stream gets its own cipher state. */
	public static class KeyData extends CipherParams {
		private final byte[] keyBase;

		KeyData(byte[] keyBase) {
			this.keyBase = keyBase;
		}

		@Override
		public CipherState createState() {
			try {
				return new Rc4Decryptor(keyBase);
			} catch (UnsupportedEncryptionException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
