/*
 * Writes one 512-byte DIFAT sector: four-byte FAT sector indices appended from its start, with the
 * last four bytes reserved for the index of the next DIFAT sector. SectorAllocator creates one
 * when the header's FAT slots run out and links it once it fills.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class DifatSector extends BlockBuffer2 {

	public DifatSector(RandomAccessFile file, long offset, byte[] buffer4) throws IOException {
		super(file, offset, buffer4);
	}

	@Override
	public final int remainingSpace() {
		// Keeps the final four bytes out of the entry area, so space reaches 0 after 127 entries
		// (512 - 508 - 4).
		return 512 - this.position - 4;
	}

	public final void appendEntry(int entry, byte[] buffer4) throws IOException {
		CompoundFileLittleEndian.putInt(buffer4, 0, entry);
		this.file.seek(this.startOffset + this.position);
		this.file.write(buffer4, 0, 4);
		this.position += 4;
	}

	// the last four bytes of the sector link to the next DIFAT sector
	public final void setNextSector(int value, byte[] buffer4) throws IOException {
		CompoundFileLittleEndian.putInt(buffer4, 0, value);
		this.file.seek(this.startOffset + 508L);
		this.file.write(buffer4, 0, 4);
	}

	@Override
	protected final void formatSector(byte[] buffer4) throws IOException {
		Arrays.fill(buffer4, (byte) -1);
		CompoundFileLittleEndian.putInt(buffer4, 508, -2);
		this.file.seek(this.startOffset);
		this.file.write(buffer4);
	}
}
