package com.lanrobex.ooxml;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;

final class StandardKeyDeriver {

	/**
	 * Builds the key material from the final hash: X1 is the hash of a 64-byte buffer filled with 0x36
	 * and XORed with the hash; when the hash size does not exceed the key size, X2 (same with 0x5C) is appended.
	 */
	private static byte[] deriveKeyMaterial(byte[] hash, MessageDigest hashAlgorithm, int hashSize, int keySize) {
		byte[] buffer = new byte[64];
		for (int i = 0; i < hash.length; i++) {
			buffer[i] = (byte)(hash[i] ^ 0x36);
		}
		for (int i = hash.length; i < buffer.length; i++) {
			buffer[i] = 0x36;
		}
		byte[] x1 = hashAlgorithm.digest(buffer);
		if (hashSize <= keySize) {
			for (int i = 0; i < hash.length; i++) {
				buffer[i] = (byte)(hash[i] ^ 0x5C);
			}
			for (int i = hash.length; i < buffer.length; i++) {
				buffer[i] = 0x5C;
			}
			byte[] x2 = hashAlgorithm.digest(buffer);
			byte[] concatenatedBuf = new byte[x1.length + x2.length];
			System.arraycopy(x1, 0, concatenatedBuf, 0, x1.length);
			System.arraycopy(x2, 0, concatenatedBuf, x1.length, x2.length);
			return concatenatedBuf;
		}
		return x1;
	}

	/**
	 * Derives the encryption key from a password.
	 * <ol>
	 * <li>Hash the salt followed by the UTF-16LE password.
	 * <li>Re-hash the result 50000 times, each time prefixed with the 32-bit iteration number.
	 * <li>Hash the result followed by a block number of 0.
	 * <li>Build the key material from that hash and truncate it to the key size.
	 * </ol>
	 * @param salt Salt buffer
	 * @param hashAlgorithm Hash algorithm, e.g. SHA-1
	 * @param password The password
	 * @param progressTracker Progress callback, can be null
	 * @param initialIterationHash Hash size in bytes
	 * @param derivedKeySize Key size in bytes
	 * @return the derived key
	 */
	public static byte[] deriveKey(
		byte[] salt,
		final MessageDigest hashAlgorithm,
		String password,
		ProgressTracker progressTracker /* Can be null */,
		int initialIterationHash,
		int derivedKeySize) throws EncodingException {

		try {
			byte[] passwordBytes = password.getBytes("UTF-16LE");
			hashAlgorithm.update(salt);
			byte[] hashValue = hashAlgorithm.digest(passwordBytes);

			final int NumIterations = 50000;
			try {
				final int UpdatePercentSize = 50;
				int dummyIterations = 0;
				int position = 0;
				byte[] iterationBytes = new byte[4];
				for (int i = 0; i < NumIterations; i++) {
					LittleEndianStreams.putInt(iterationBytes, 0, i);
					hashAlgorithm.update(iterationBytes);
					hashAlgorithm.update(hashValue);
					hashAlgorithm.digest(hashValue, 0, hashValue.length);
					if (progressTracker != null && dummyIterations == UpdatePercentSize) {
						progressTracker.setPosition(++position);
						dummyIterations = 0;
					}
					dummyIterations++;
				}
			} catch (DigestException e) {
				throw new RuntimeException(e);
			}
			hashAlgorithm.update(hashValue);
			byte[] finalData = new byte[4];
			LittleEndianStreams.putInt(finalData, 0, 0);
			byte[] intermediateBuffer = deriveKeyMaterial(hashAlgorithm.digest(finalData), hashAlgorithm, initialIterationHash, derivedKeySize);
			byte[] result = new byte[derivedKeySize];
			System.arraycopy(intermediateBuffer, 0, result, 0, result.length);
			return result;
		} catch (UnsupportedEncodingException e) {
			throw new EncodingException();
		}
	}
}
