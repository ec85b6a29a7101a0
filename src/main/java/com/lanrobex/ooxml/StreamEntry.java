/*
 * Holds the write state of one stream. Bytes collect first in a 4096-byte buffer. If the stream
 * finishes before that buffer is ever flushed or filled, the whole buffer goes to the PagedFile
 * through writeStream. Otherwise flushTo spills it into 512-byte blocks chained through
 * createBlock, with currentSector holding the last, possibly partial, block. The nested readers
 * are positioned views that EntryOutputStream.seekTo creates over either the buffer or the block
 * chain.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class StreamEntry {

	/**
	 * Reader positioned over the in-memory buffer of a stream that has no sector yet.
	 */
	public static final class ContiguousReader extends StreamReader {

		private int position;
		private int size;
		private byte[] data;

		public ContiguousReader(int position, int size, byte[] data) {
			this.position = position;
			this.size = size;
			this.data = data;
		}

		@Override
		public final boolean isEof() {
			// True once position reaches size, the buffered length captured at construction.
			return this.size - this.position <= 0;
		}

		@Override
		public final int read(PagedFile pagedFile, byte[] buffer, int startIndex, int count) throws IOException {
			int len = Math.min(count, this.size - this.position);
			if (len > 0) {
				System.arraycopy(buffer, startIndex, this.data, this.position, len);
				this.position += len;
				return len;
			}

			return 0;
		}
	}

	/**
	 * Reader positioned inside a stream's sector chain, moving block by block through
	 * PagedFile.readBlock.
	 */
	public static final class ChainReader extends StreamReader {

		private int position;
		private int size;
		private int chunkOffset;
		private int chainSector;
		private BlockBuffer2 currentChunk;

		public ChainReader(PagedFile pagedFile, int position, int streamStartSector, int size) throws IOException {
			this.position = position;
			this.chainSector = streamStartSector;
			this.size = size;
			this.chunkOffset = 0;

			// follow the sector chain up to the sector that holds the position
			for (;;) {
				// Steps through the chain while the block starting at chunkOffset ends before
				// position. For position 1100: offsets 0 and 512 are skipped, the walk stops at
				// 1024, and the chunk position is 76. A position on a block boundary stays at the
				// end of the earlier block.
				if (this.chunkOffset + 512 >= this.position) {
					break;
				}

				this.chainSector = pagedFile.readBlock(this.chainSector);
				// -1 from readBlock means the chain cannot be followed, so construction fails.
				if (this.chainSector == -1) {
					throw new IOException();
				}

				this.chunkOffset += 512;
			}

			this.currentChunk = pagedFile.openBlock(this.chainSector);
			this.currentChunk.setPosition(this.position - this.chunkOffset);
		}

		@Override
		public final boolean isEof() {
			return this.size - this.position <= 0;
		}

		@Override
		public final int read(PagedFile pagedFile, byte[] buffer, int index, int size) throws IOException {
			// Clamps the request to the bytes left before size, so a reader at the end returns 0.
			size = Math.min(size, this.size - this.position);
			int len = size;
			if (len <= 0) {
				return 0;
			}

			int totalCount = 0;
			while (len > 0) {
				int transferred = this.currentChunk.transfer(buffer, index, len);
				index += transferred;
				len -= transferred;
				totalCount += transferred;
				this.position += transferred;
				if (this.currentChunk.remainingSpace() <= 0) {
					this.chainSector = pagedFile.readBlock(this.chainSector);
					if (this.chainSector == -1) {
						throw new IOException();
					}

					this.chunkOffset += 512;
					// -2 ends the chain, and the loop stops even if part of the request remains,
					// returning only what was transferred.
					if (this.chainSector == -2) {
						break;
					}

					this.currentChunk = pagedFile.openBlock(this.chainSector);
					this.currentChunk.setPosition(0);
				}
			}

			return totalCount;
		}
	}

	public abstract static class StreamReader {

		public abstract boolean isEof();

		public abstract int read(PagedFile pagedFile, byte[] buffer, int index, int count) throws IOException;
	}

	/**
	 * index is the directory entry index. size counts bytes committed to blocks, or the buffered
	 * length after a small finish. chainStart holds the index of the newest block, or -1 before
	 * any exists.
	 */
	final int index;
	long size;
	boolean closed;
	byte[] buffer;
	int bufferLength;
	StreamEntry.StreamReader activeReader;
	private int chainStart;
	BlockBuffer2 currentSector;

	public StreamEntry(int index) {
		this.index = index;
		this.size = 0;
		this.closed = false;
		this.buffer = new byte[4096];
		this.bufferLength = 0;
		this.activeReader = null;
		this.chainStart = -1;
		this.currentSector = null;
	}

	/**
	 * Takes only what fits in the 4096-byte buffer and returns that count. For example,
	 * bufferLength 4000 and count 200 take 96, and the caller must flush before the rest fits.
	 */
	int appendBytes(byte[] value, int index, int count) {
		int remainingSpace = 4096 - this.bufferLength;
		if (remainingSpace < count) {
			count = remainingSpace;
		}

		if (count > 0) {
			System.arraycopy(value, index, this.buffer, this.bufferLength, count);
			this.bufferLength += count;
			return count;
		}

		return 0;
	}

	/**
	 * Tops up currentSector first, then writes the remaining bytes as blocks of at most 512. Each
	 * block is linked from the previous tail held in chainStart. For example, 1300 bytes with no
	 * current sector become blocks of 512, 512, and 276.
	 */
	void flushTo(PagedFile pagedFile) throws IOException {
		int offset = 0;

		if (this.closed) {
			throw new IOException("Stream closed");
		}

		int endIndex = this.bufferLength;
		int startSector = -1;
		boolean initStartSector = false;

		if (endIndex > 0) {
			// The length is reset before copying, but the bytes stay in the array, and the loop
			// reads them from offset.
			this.bufferLength = 0;

			// fill the rest of the last written sector first
			if (this.currentSector != null) {
				int transferred = this.currentSector.transfer(this.buffer, offset, endIndex);
				this.size += transferred;

				if (transferred == endIndex) {
					return;
				}

				offset += transferred;
				endIndex -= transferred;
			}

			if (this.chainStart == -1) {
				initStartSector = true;
			}

			for (; endIndex > 0; offset += 512, endIndex -= 512) {
				int count = endIndex;
				if (endIndex > 512) {
					count = 512;
				}

				// The code takes lastBlockIndex() + 1 as the index of the block createBlock is
				// about to add, and keeps it as the new tail.
				int chain = pagedFile.lastBlockIndex() + 1;
				this.currentSector = pagedFile.createBlock(this.chainStart, this.buffer, offset, count);
				this.chainStart = chain;
				this.size += count;

				if (initStartSector && startSector == -1) {
					startSector = this.chainStart;
				}
			}

			// Only the flush that creates a stream's first block records its start sector in the
			// directory.
			if (initStartSector) {
				pagedFile.setDirectoryEntry(this.index, startSector);
			}
		}
	}

	/**
	 * A stream whose buffer was never flushed and holds fewer than 4096 bytes is written whole
	 * through writeStream with size = bufferLength. Otherwise the buffer is flushed into blocks.
	 * The length is then stored in the directory and the entry is marked closed, so later calls do
	 * nothing.
	 */
	public final void finish(PagedFile pagedFile) throws IOException {
		if (!this.closed) {
			if (this.currentSector == null) {
				if (4096 != this.bufferLength) {
					pagedFile.writeStream(this.index, this.buffer, this.bufferLength);
					this.size = this.bufferLength;
				} else {
					this.flushTo(pagedFile);
				}
			} else {
				this.flushTo(pagedFile);
			}

			pagedFile.setDirectoryLength(this.index, this.size);
			this.closed = true;
		}
	}
}
