package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * One 512-byte sector of a compound file being written, at {@code startOffset} in the file, with a
 * write position inside it.
 */
public class BlockBuffer2 {
	protected static final int SECTOR_SIZE = 512;

	protected final RandomAccessFile file;
	public long startOffset;
	protected int position;

	/** An existing sector. */
	public BlockBuffer2(RandomAccessFile file, int offset) {
		this.file = file;
		this.startOffset = offset;
	}

	/** A new sector, formatted with {@link #formatSector}; {@code buffer} is a 512-byte scratch buffer. */
	public BlockBuffer2(RandomAccessFile file, long offset, byte[] buffer) throws IOException {
		this.file = file;
		this.startOffset = offset;
		formatSector(buffer);
	}

	/** A new data sector holding the first (up to 512) of {@code length} bytes of {@code data}. */
	public BlockBuffer2(RandomAccessFile file, long offset, byte[] data, int dataOffset, int length, byte[] buffer)
			throws IOException {
		this.file = file;
		this.startOffset = offset;
		int count = Math.min(SECTOR_SIZE, length);
		System.arraycopy(data, dataOffset, buffer, 0, count);
		Arrays.fill(buffer, count, SECTOR_SIZE, (byte) 0);
		file.seek(offset);
		file.write(buffer, 0, SECTOR_SIZE);
		position = count;
	}

	/** Fills the new sector with -1 bytes (free entries of allocation tables). */
	protected void formatSector(byte[] buffer) throws IOException {
		Arrays.fill(buffer, 0, SECTOR_SIZE, (byte) -1);
		file.seek(startOffset);
		file.write(buffer, 0, SECTOR_SIZE);
	}

	/** The bytes left in the sector after the position. */
	public int remainingSpace() {
		return SECTOR_SIZE - position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/** Marks the first {@code length} bytes as used. */
	public void setLength(int length) {
		this.position = length;
	}

	/** Writes as many of the {@code count} bytes as fit at the position; returns how many. */
	public int transfer(byte[] data, int offset, int count) throws IOException {
		int n = Math.min(count, remainingSpace());
		if (n <= 0) {
			return 0;
		}
		file.seek(startOffset + position);
		file.write(data, offset, n);
		position += n;
		return n;
	}

	public int append(byte[] data, int offset, int count) throws IOException {
		return transfer(data, offset, count);
	}
}
