package com.lanrobex.ooxml;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * RC4 CryptoAPI encryption of binary documents: the key of block n is the first keySize bits of
 * SHA-1(H0, n) with H0 = SHA-1(salt, password); a 40-bit key is padded with zeros to 128 bits.
 */
public class CryptoApiDecryptor extends Rc4Cipher {
	private final byte[] h0;
	private final int keyBytes;
	private final MessageDigest sha1;
	private final byte[] blockBytes = new byte[4];

	/** Checks the password against the header's verifier when {@code verify} is set. */
	public CryptoApiDecryptor(String password, CryptoApiEncryptionHeader header, boolean verify)
			throws UnsupportedEncryptionException, EncryptedDocumentException {
		this(hashPassword(password, header.verifier.salt), header.keySize / 8);
		if (header.algId != 0 && header.algId != CryptoApiEncryptionHeader.ALG_RC4) {
			throw new UnsupportedEncryptionException();
		}
		if (verify) {
			byte[] verifier = header.verifier.encryptedVerifier.clone();
			byte[] verifierHash = header.verifier.encryptedVerifierHash.clone();
			setBlock(0);
			process(verifier, 0, verifier.length);
			process(verifierHash, 0, verifierHash.length);
			if (!Arrays.equals(sha1.digest(verifier), verifierHash)) {
				throw new EncryptedDocumentException();
			}
		}
	}

	CryptoApiDecryptor(byte[] h0, int keyBytes) throws UnsupportedEncryptionException {
		if (keyBytes < 5 || keyBytes > 16) {
			throw new UnsupportedEncryptionException("key size " + keyBytes * 8);
		}
		this.h0 = h0;
		this.keyBytes = keyBytes;
		this.sha1 = newSha1();
	}

	private static MessageDigest newSha1() throws UnsupportedEncryptionException {
		try {
			return MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedEncryptionException(e);
		}
	}

	private static byte[] hashPassword(String password, byte[] salt) throws UnsupportedEncryptionException {
		MessageDigest sha1 = newSha1();
		sha1.update(salt);
		try {
			return sha1.digest(password.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException e) {
			throw new UnsupportedEncryptionException(e);
		}
	}

	@Override
	public void setBlock(int block) {
		LittleEndianStreams.putInt(blockBytes, 0, block);
		sha1.update(h0);
		byte[] hash = sha1.digest(blockBytes);
		byte[] key = Arrays.copyOf(hash, keyBytes == 5 ? 16 : keyBytes);
		if (keyBytes == 5) {
			Arrays.fill(key, 5, 16, (byte) 0);
		}
		setKey(key, key.length);
	}

	@Override
	public CipherParams createKeyStream() {
		final byte[] base = h0;
		final int size = keyBytes;
		return new CipherParams() {
			@Override
			public CipherState createState() {
				try {
					return new CryptoApiDecryptor(base, size);
				} catch (UnsupportedEncryptionException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}
}
