/*
 * Wraps one 512-byte FAT sector that covers 128 consecutive sector indices from startIndex.
 * SectorAllocator appends entries in order as sectors are handed out, and later overwrites entries
 * by absolute sector index to link one sector to the next.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FatSector extends BlockBuffer2 {

	private long startIndex;
	public final long endIndex;

	public FatSector(RandomAccessFile file, long offset, long startIndex, byte[] buffer4) throws IOException {
		super(file, offset, buffer4);

		this.startIndex = startIndex;
		// 512 bytes hold 128 four-byte entries, so this sector covers indices startIndex up to
		// endIndex - 1.
		this.endIndex = this.startIndex + 128L;
	}

	public final void appendEntry(int entry, byte[] buffer4) throws IOException {
		// Fails once 128 entries have been appended (position 512).
		Preconditions.checkState(this.position < 512);

		CompoundFileLittleEndian.putInt(buffer4, 0, entry);

		this.file.seek(this.startOffset + this.position);
		this.file.write(buffer4, 0, 4);
		this.position += 4;
	}

	public final void setEntry(int index, int value, byte[] buffer4) throws IOException {
		Preconditions.checkArgument(this.startIndex <= index && index < this.endIndex);

		CompoundFileLittleEndian.putInt(buffer4, 0, value);

		// Offset is relative to this sector: with startIndex 128, index 130 maps to byte 8.
		long offset = (index - this.startIndex) * 4;
		this.file.seek(this.startOffset + offset);
		this.file.write(buffer4, 0, 4);
	}

	/**
	 * Same bounds and offset as setEntry; the four bytes are assembled little-endian, and the file
	 * pointer is left just after them.
	 */
	public final int getEntry(int index, byte[] buffer4) throws IOException {
		Preconditions.checkArgument(this.startIndex <= index && index < this.endIndex);

		long offset = (index - this.startIndex) * 4;
		this.file.seek(this.startOffset + offset);
		this.file.read(buffer4, 0, 4);

		int result = buffer4[3] & 0xff;
		result = (result << 8) | (buffer4[2] & 0xff);
		result = (result << 8) | (buffer4[1] & 0xff);
		result = (result << 8) | (buffer4[0] & 0xff);
		return result;
	}
}
