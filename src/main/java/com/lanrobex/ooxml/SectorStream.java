/*
 * Gives a directory entry's bytes as a seekable input stream, with subclasses supplying how
 * sectors are found and loaded. position counts bytes read from the entry's start and is bounded
 * by the entry's size, while the buffer holds the current sector. Every read and skip refills
 * through fillBuffer when the buffer is empty. Seeks, resets and long skips go through seekSector,
 * which must leave the buffer at the byte matching the new position.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Base class implementation for reading a directory entry sector by sector and providing access
 * through a SeekableInputStream.
 */
public abstract class SectorStream extends SeekableInputStream {
	protected CompoundFile file;

	protected DirectoryReader.DirectoryEntry entry;

	protected ByteBuffer buffer;

	/**
	 * The marked (bookmarked) byte position.
	 */
	private int markPosition;

	/**
	 * The current byte position.
	 */
	protected int position;

	protected SectorStream(CompoundFile file, DirectoryReader.DirectoryEntry entry, int bufferSize) throws IOException {
		this.file = file;
		this.entry = entry;
		this.buffer = ByteBuffer.allocate(bufferSize);
		this.markPosition = 0;
		this.position = 0;
	}

	@Override
	public final long getPosition() {
		return position();
	}

	@Override
	public final synchronized long position() {
		return position;
	}

	@Override
	public final long length() {
		return entry.size;
	}

	@Override
	public final synchronized void seek(long position) throws IOException {
		// Seeking exactly to the end uses the last byte: for a size of 1000, seekSector(999) runs,
		// position becomes 999, and the read moves it to 1000 with the buffer consumed.
		if (this.position < 0 || position > entry.size) {
			throw new IllegalArgumentException();
		} else if (position == entry.size) {
			position = (int) position - 1;
			seekSector((int) position);
			this.position = (int) position;
			read();
		} else {
			position = (int) position;
			seekSector((int) position);
			this.position = (int) position;
		}
	}

	@Override
	public int read() throws IOException {
		if (position < entry.size) {
			if (buffer.remaining() == 0) {
				fillBuffer();
			}
			int b = buffer.get();
			position++;
			return b & 0xff;
		} else {
			return -1;
		}
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// When the buffer already holds len bytes, one copy does it, cut to what remains of the
		// entry. Otherwise the loop refills as needed and returns fewer than len bytes when the
		// entry ends first. At or past the end it returns -1.
		if (position < entry.size) {
			int l = (int)(entry.size - position);
			int remaining = buffer.remaining();
			if (remaining >= len) {
				final int min = Math.min(l, len);
				buffer.get(b, off, min);
				position += min;
				return min;
			}
			int c = len;
			while (c > 0) {
				if (l == 0) {
					return len - c;
				}
				if (remaining == 0) {
					fillBuffer();
					remaining = buffer.remaining();
				}
				int min = Math.min(c, remaining);
				min = Math.min(min, l);
				buffer.get(b, len - c + off, min);
				position += min;
				remaining = buffer.remaining();
				c -= min;
				l -= min;
			}
			return len;
		} else {
			return -1;
		}
	}

	@Override
	public int available() throws IOException {
		// The count is the bytes left in the whole entry, not only those in the buffer, cast to
		// int.
		return (int) (entry.size - position);
	}

	@Override
	public long skip(long n) throws IOException {
		if (n < 0) {
			throw new IOException();
		} else {
			// The target is capped at the entry's size, so position 100, n 50 and size 120 give a
			// target of 120 and return 20.
			final int n2 = (int) Math.min(position + n, entry.size);
			final int skip = n2 - position;
			// A target within the loaded buffer is reached by moving the buffer position alone;
			// otherwise it is sought, with the end case handled as in seek.
			if (skip <= buffer.remaining()) {
				buffer.position(buffer.position() + skip);
				position = n2;
			} else {
				if (n2 == entry.size) {
					final int offset = n2 - 1;
					seekSector(offset);
					position = offset;
					read();
				} else {
					seekSector(n2);
					position = n2;
				}
			}
			return skip;
		}
	}

	@Override
	public synchronized void mark(int readlimit) {
		// readlimit is ignored, because reset seeks back to the marked byte offset instead of
		// keeping buffered data.
		markPosition = position;
	}

	@Override
	public synchronized void reset() throws IOException {
		seekSector(markPosition);
		position = markPosition;
	}

	/**
	 * Positions the buffer at the provided byte offset within the entry.
	 */
	protected abstract void seekSector(int index) throws IOException;

	/**
	 * Called only when the buffer is empty; it must load the next sector with its position at that
	 * sector's first byte.
	 */
	protected abstract void fillBuffer() throws IOException;

	@Override
	public boolean markSupported() {
		return true;
	}
}
