package com.lanrobex.ooxml;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * RC4 encryption (version 1.1) of binary documents: the key of block n is
 * MD5(first 5 bytes of H1, n), where H1 is MD5 of 16 times (first 5 bytes of MD5(password), salt).
 */
public class Rc4Decryptor extends Rc4Cipher {
	private final byte[] keyBase;
	private final MessageDigest md5;
	private final byte[] blockBytes = new byte[4];

	/** Checks the password against the header's verifier when {@code verify} is set. */
	public Rc4Decryptor(String password, Rc4EncryptionHeader header, boolean verify)
			throws UnsupportedEncryptionException, EncryptedDocumentException {
		this(deriveKeyBase(password, header.keySalt));
		if (verify) {
			byte[] verifier = header.verifier.clone();
			byte[] verifierHash = header.verifierHash.clone();
			setBlock(0);
			process(verifier, 0, verifier.length);
			process(verifierHash, 0, verifierHash.length);
			if (!Arrays.equals(md5.digest(verifier), verifierHash)) {
				throw new EncryptedDocumentException();
			}
		}
	}

	Rc4Decryptor(byte[] keyBase) throws UnsupportedEncryptionException {
		this.keyBase = keyBase;
		this.md5 = newMd5();
	}

	static MessageDigest newMd5() throws UnsupportedEncryptionException {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedEncryptionException(e);
		}
	}

	/** The first 5 bytes of H1 for this password and salt. */
	static byte[] deriveKeyBase(String password, byte[] salt) throws UnsupportedEncryptionException {
		MessageDigest md5 = newMd5();
		byte[] h0;
		try {
			h0 = md5.digest(password.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException e) {
			throw new UnsupportedEncryptionException(e);
		}
		for (int i = 0; i < 16; i++) {
			md5.update(h0, 0, 5);
			md5.update(salt);
		}
		return Arrays.copyOf(md5.digest(), 5);
	}

	@Override
	public void setBlock(int block) {
		LittleEndianStreams.putInt(blockBytes, 0, block);
		md5.update(keyBase);
		md5.update(blockBytes);
		byte[] key = md5.digest();
		setKey(key, key.length);
	}

	@Override
	public CipherParams createKeyStream() {
		final byte[] base = keyBase;
		return new CipherParams() {
			@Override
			public CipherState createState() {
				try {
					return new Rc4Decryptor(base);
				} catch (UnsupportedEncryptionException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}
}
