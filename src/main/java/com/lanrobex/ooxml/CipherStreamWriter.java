/*
 * Writes a stream whose first limit bytes pass through unchanged and whose later bytes are
 * encrypted in 512-byte blocks. The cipher is reset by block number at each block boundary and
 * after every seek, so its keystream stays aligned with the stream position.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

final class CipherStreamWriter extends StreamWriter {
	private CipherState cipher;
	private byte[] buffer = new byte[512];
	private int limit;

	/**
	 * 
	 * @param output
	 *            baseStream
	 * @param cipherParam
	 *            加密参数；
	 * @param limit
	 *            指定前N个字节是不加密的，后续的才加密；
	 */
	public CipherStreamWriter(EntryOutputStream output, CipherParams cipherParam, int limit) {
		super(output);

		// limit must stay below the 512-byte buffer, so the plain prefix ends inside block 0.
		if (limit >= buffer.length || cipherParam == null) {
			throw new AssertionError();
		}
		this.limit = limit;
		this.cipher = cipherParam.createCipher();
		this.cipher.setBlockNumber(0);
	}

	@Override
	public final void seek(SeekOrigin origin, int offset) throws IOException {
		super.seek(origin, offset);

		long position = this.position;
		// Position 1000 gives block 1 and a skip of 488 bytes into it.
		this.cipher.setBlockNumber((int) (position >> 9));
		this.cipher.skip((int) position & 0x1FF);
	}

	@Override
	public final void writeBuffer(byte[] data, int offset, int count) throws IOException {
		int reserve = (int) this.position;

		if (reserve < limit) {
			int count2 = limit - reserve;
			if (count2 > count) {
				count2 = count;
			}

			// The cipher still advances over the plain bytes, so later encrypted bytes line up
			// with their positions.
			cipher.skip(count2);

			super.writeBuffer(data, offset, count2);
			offset += count2;
			reserve += count2;
			count -= count2;
		}

		while (count > 0) {
			// Chunks never cross a block boundary; at position 500 with 30 bytes, 12 bytes finish
			// block 0 and the block number becomes 1 before the other 18.
			int blockRemaining = buffer.length - (reserve & 0x1FF);
			int chunkCount;
			if (count >= blockRemaining) {
				chunkCount = blockRemaining;
			} else {
				chunkCount = count;
			}

			System.arraycopy(data, offset, buffer, 0, chunkCount);
			cipher.encrypt(buffer, 0, chunkCount);

			super.writeBuffer(buffer, 0, chunkCount);

			offset += chunkCount;
			reserve += chunkCount;
			count -= chunkCount;

			if (chunkCount == blockRemaining) {
				if ((reserve & 0x1FF) != 0) {
					throw new AssertionError();
				}

				cipher.setBlockNumber(reserve >> 9);
			}
		}
	}
}
