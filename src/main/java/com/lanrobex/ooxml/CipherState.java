package com.lanrobex.ooxml;

/**
 * A keystream cipher positioned on a numbered block: {@link #setBlock} re-keys for a block,
 * {@link #process} en/decrypts bytes in place (the same operation for a stream cipher) and
 * {@link #skip} moves over bytes left plain.
 */
public interface CipherState {
	void setBlock(int block);

	void process(byte[] data, int offset, int length);

	void skip(int count);

	default void seekBlock(int block) {
		setBlock(block);
	}

	default void setBlockNumber(int block) {
		setBlock(block);
	}

	default void encrypt(byte[] data, int offset, int length) {
		process(data, offset, length);
	}

	default void update(byte[] data, int offset, int length) {
		process(data, offset, length);
	}
}
