/*
 * Decrypts a standard AES-encrypted package. The constructor derives the AES key from the password
 * and salt, and checks it by decrypting the verifier and comparing the verifier's SHA-1 hash. It
 * then reads the 8-byte plaintext size from the encrypted stream. getDecryptedStream wraps the
 * remaining stream in a block-by-block decrypting stream that is bounded to that size.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class StandardDecryptor extends Decryptor {

	private byte[] secretKey;
	private Cipher aesCipher;
	private MessageDigest sha1Digest;
	private SeekableInputStream encryptedStream;
	private long plaintextSize;

	public StandardDecryptor(EncryptionInfo encryptionInfo, String password, SeekableInputStream encryptedStream, final Decryptor.ProgressListener onVerifyPasswordProgress) throws UnsupportedEncryptionException, EncryptedDocumentException, IOException {
		// Initialize the cryptography parameters.
		ProgressTracker tracker = (onVerifyPasswordProgress == null ? null : new ProgressTracker() {
			@Override
			protected final void onValueChanged(int newValue) {
				// The tracker value is divided by 10 before it reaches the listener, so a value of
				// 250 is reported as 25.
				int position = newValue / 10;
				onVerifyPasswordProgress.onProgress(position);
			}
		});
		try {
			// ECB without padding works on raw blocks, so the stream code below handles block
			// alignment itself.
			aesCipher = Cipher.getInstance("AES/ECB/NoPadding");
			sha1Digest = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			throw new UnsupportedEncryptionException(e);
		}
		// The header gives the key size in bits, and shifting right by 3 turns it into bytes, so
		// 128 becomes 16.
		secretKey = StandardKeyDeriver.deriveKey(encryptionInfo.verifier.salt, sha1Digest, password,
				tracker,
				encryptionInfo.verifier.verifierHashSize, encryptionInfo.header.keySize >> 3);

		EncryptionVerifier keyData = encryptionInfo.verifier;

		byte[] entireVerifier = null;
		byte[] entireVerifierHash = null;
		{
			initDecryptCipher();
			entireVerifier = aesCipher.update(keyData.encryptedVerifier);
			entireVerifierHash = aesCipher.update(keyData.encryptedVerifierHash);
		}

		// Only the 20 digest bytes are compared; the decrypted hash may hold more bytes from block
		// padding, such as 32, and the extra bytes are ignored.
		byte[] expectedVerifierHashBuf = sha1Digest.digest(entireVerifier);
		boolean passwordsMatch = true;
		for (int i = 0; i < expectedVerifierHashBuf.length; i++) {
			if (expectedVerifierHashBuf[i] != entireVerifierHash[i]) {
				passwordsMatch = false;
				break;
			}
		}
		if (passwordsMatch) {
			this.encryptedStream = encryptedStream;
			// The size prefix is little-endian and leaves the stream positioned where the
			// ciphertext starts.
			long length = LittleEndianStreams.readLong(encryptedStream);
			this.plaintextSize = length;
			if (length < 0) {
				throw new CorruptFileException();
			}
		} else {
			// A hash mismatch means the password is wrong.
			throw new EncryptedDocumentException();
		}
	}

	private void initDecryptCipher() throws UnsupportedEncryptionException {
		try {
			SecretKeySpec decryptKey = new SecretKeySpec(secretKey, "AES");
			aesCipher.init(Cipher.DECRYPT_MODE, decryptKey);
		} catch (InvalidKeyException e) {
			throw new UnsupportedEncryptionException(e);
		}
	}

	@Override
	public final SeekableInputStream getDecryptedStream() throws IOException {
		// Re-running init makes the cipher start afresh after its use in the password check.
		initDecryptCipher();

		return new BoundedSeekableStream(new DecryptingInputStream(encryptedStream, aesCipher), plaintextSize);
	}

	@Override
	public final int getLength() {
		return (int)plaintextSize;
	}


	/**
	 * Decrypts the source one cipher block at a time into outBuffer and serves bytes from it;
	 * position counts the plaintext bytes returned.
	 */
	static final class DecryptingInputStream extends SeekableInputStream {

		private SeekableInputStream source;
		private long position;
		private final Cipher cipher;
		private int blockSize;
		private byte[] inBuffer;
		private byte[] outBuffer;
		private int outLength;
		private int outOffset;
		private boolean endOfData;

		public DecryptingInputStream(SeekableInputStream source, Cipher cipher) {
			this.source = source;
			this.position = 0;
			this.cipher = cipher;
			this.blockSize = cipher.getBlockSize();
			this.inBuffer = new byte[this.blockSize];
			this.outBuffer = new byte[this.blockSize];
			this.outLength = 0;
			this.outOffset = 0;
			this.endOfData = false;
		}

		@Override
		public final int read() throws IOException {
			// Loops until a byte can be returned. When the source ends before a full block,
			// doFinal is given no input, only the output still held by the cipher is kept, and
			// endOfData switches the stream to draining.
			while (true) {
				if (this.endOfData) {
					if (this.outOffset == this.outLength) {
						return -1;
					} else {
						this.position += 1;
						return this.outBuffer[this.outOffset++] & 0xFF;
					}
				} else {
					if (this.outOffset < this.outLength) {
						this.position += 1;
						return this.outBuffer[this.outOffset++] & 0xFF;
					} else {
						this.outOffset = 0;
						this.outLength = 0;
						int inBufferLength = 0;
						do {
							int count = this.source.read(this.inBuffer, inBufferLength, this.blockSize - inBufferLength);
							if (count != -1) {
								inBufferLength += count;
							} else {
								try {
									this.outLength = this.cipher.doFinal(this.outBuffer, 0);
								} catch (Exception e) {
									throw new IOException(e.getMessage());
								}
								this.endOfData = true;
								break;
							}
						} while (inBufferLength != this.blockSize);

						if (this.endOfData) {
							continue;
						}

						try {
							this.outLength = this.cipher.update(this.inBuffer, 0, this.blockSize, this.outBuffer, 0);
						} catch (ShortBufferException e) {
							throw new IOException(e.getMessage());
						}
					}
				}
			}
		}

		@Override
		public final void close() throws IOException {
			this.source.close();
		}

		@Override
		public final long length() throws IOException {
			final int StandardCryptoApiEncryptionHeaderSize = 8;
			// Subtracts the 8-byte size prefix that comes before the ciphertext in the source.
			return this.source.length() - StandardCryptoApiEncryptionHeaderSize;
		}

		@Override
		public final long position() throws IOException {
			return this.position;
		}

		// Seek *read* stream.
		@Override
		public final void seek(long position) throws IOException {
			// For example, position 40, target 35 and outOffset 8 give skip 5 and newOffset 3,
			// which stays inside the buffer.
			long skip = this.position - position;
			if (skip == 0) return; // Already in position.

			// Stay inside the decrypted buffer if the target position is still buffered.
			int newOffset = (int)(this.outOffset - skip);
			if (newOffset < this.outLength && newOffset >= 0) {
				this.outOffset = newOffset;
				this.position = position;
			} else {
				// We can only seek in multiples of blockSize
				// Calculate offset into block and offset into source.
				long offsetInBlock = (int)(position % this.cipher.getBlockSize());
				long blockBase = position - offsetInBlock;

				// Clearing the buffer and endOfData makes the next read fetch a fresh block from
				// the new source offset.
				this.endOfData = false;
				this.outLength = 0;
				this.outOffset = 0;

				final int StandardCryptoApiEncryptionHeaderSize = 8; // For seeking source stream
				this.source.seek((int)blockBase + StandardCryptoApiEncryptionHeaderSize);
				skip(offsetInBlock);
				this.position = position;
			}
		}
	}
}
