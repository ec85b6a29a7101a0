/*
 * Builds and maintains the fixed 512-byte header block at offset 0 of a RandomAccessFile. The
 * constructor writes the template bytes, pads the rest of the block with -1, and leaves the file
 * pointer at byte 512. Each later add or set call overwrites one little-endian int field in place
 * through the shared four-byte scratch array, then puts the caller's file pointer back, so sector
 * writes in progress elsewhere in the file are undisturbed. The in-memory counters mirror the
 * counts stored in the file, so the header stays consistent only if every FAT, DIFAT and mini-FAT
 * sector is registered through these methods.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class CompoundHeader {

	/**
	 * Eighty leading bytes copied into each new header; every byte after them, up to 512, is
	 * written as -1.
	 */
	private static final byte[] headerTemplate;

	private RandomAccessFile file;
	private int firstDifatSector;
	private int difatSectorCount;
	private int firstFatSector;
	private int fatSectorCount;
	private int firstMiniFatSector;
	private int miniFatSectorCount;
	@SuppressWarnings("unused")
	private int firstDirectorySector;
	/**
	 * Scratch array that every field write fills before writing it to the file.
	 */
	private byte[] buffer4;

	public CompoundHeader(RandomAccessFile file) throws IOException {
		// -2 is the "not yet assigned" value that addDifatSector and addMiniFatSector test, so
		// they write the start field only on their first call.
		this.firstDifatSector = -2;
		this.difatSectorCount = 0;
		this.firstFatSector = 0;
		this.fatSectorCount = 0;
		this.firstMiniFatSector = -2;
		this.miniFatSectorCount = 0;

		this.file = Preconditions.checkNotNull(file);
		this.firstDirectorySector = -2;
		this.buffer4 = new byte[4];

		byte[] headerBlock = new byte[512];
		System.arraycopy(CompoundHeader.headerTemplate, 0, headerBlock, 0, CompoundHeader.headerTemplate.length);
		// Bytes from offset 80 to 511 become -1, so header FAT slots that addFatSector has not
		// filled read as -1.
		Arrays.fill(headerBlock, CompoundHeader.headerTemplate.length, headerBlock.length, (byte) -1);
		this.file.seek(0L);
		this.file.write(headerBlock);
	}

	// the header itself holds at most 109 FAT sector entries
	public final boolean canAddFatEntry() {
		return this.fatSectorCount < 109;
	}

	/**
	 * The header count at offset 44 is raised on every call, but a slot is written only while
	 * fewer than 109 were recorded before this call. For example, the 1st FAT sector goes to
	 * offset 76, the 109th to 76 + 108 * 4 = 508, and from the 110th on only the count changes.
	 */
	public final void addFatSector(int sectorIndex) throws IOException {
		long pointer = this.file.getFilePointer();

		if (this.fatSectorCount == 0) {
			this.firstFatSector = sectorIndex;
		}

		boolean b = this.canAddFatEntry();

		++this.fatSectorCount;
		this.file.seek(44L);
		CompoundFileLittleEndian.putInt(this.buffer4, 0, this.fatSectorCount);
		this.file.write(this.buffer4);

		if (b) {
			// The slot for entry n (1-based) is at 76 + (n - 1) * 4, because fatSectorCount was
			// already incremented.
			this.file.seek(76 + (this.fatSectorCount - 1) * 4);
			CompoundFileLittleEndian.putInt(this.buffer4, 0, sectorIndex);
			this.file.write(this.buffer4);
		}

		this.file.seek(pointer);
	}

	/**
	 * Writes the first DIFAT sector index to offset 68 once, then stores the running DIFAT count
	 * at offset 72 on every call.
	 */
	public final void addDifatSector(int sectorIndex) throws IOException {
		long pointer = this.file.getFilePointer();

		if (this.firstDifatSector == -2) {
			final long t = this.file.getFilePointer();
			this.file.seek(68L);
			CompoundFileLittleEndian.putInt(this.buffer4, 0, sectorIndex);
			this.file.write(this.buffer4);
			this.file.seek(t);
			this.firstDifatSector = sectorIndex;
		}

		++this.difatSectorCount;
		this.file.seek(72L);
		CompoundFileLittleEndian.putInt(this.buffer4, 0, this.difatSectorCount);
		this.file.write(this.buffer4);

		this.file.seek(pointer);
	}

	/**
	 * Same pattern as addDifatSector: the first mini-FAT sector index goes to offset 60 once, and
	 * the running count goes to offset 64 on every call.
	 */
	public final void addMiniFatSector(int sectorIndex) throws IOException {
		long pointer = this.file.getFilePointer();

		if (this.firstMiniFatSector == -2) {
			final long t = this.file.getFilePointer();
			this.file.seek(60L);
			CompoundFileLittleEndian.putInt(this.buffer4, 0, sectorIndex);
			this.file.write(this.buffer4);
			this.file.seek(t);
			this.firstMiniFatSector = sectorIndex;
		}

		++this.miniFatSectorCount;
		this.file.seek(64L);
		CompoundFileLittleEndian.putInt(this.buffer4, 0, this.miniFatSectorCount);
		this.file.write(this.buffer4);

		this.file.seek(pointer);
	}

	/**
	 * Offset 48 takes the first directory sector index; CompoundWriter.createRoot calls this with
	 * the index of the sector it has just allocated.
	 */
	public final void setFirstDirectorySector(int sectorIndex) throws IOException {
		long pointer = this.file.getFilePointer();
		this.file.seek(48L);
		CompoundFileLittleEndian.putInt(this.buffer4, 0, sectorIndex);
		this.file.write(this.buffer4);
		this.file.seek(pointer);
		this.firstDirectorySector = sectorIndex;
	}

	/**
	 * The header fills exactly one 512-byte sector, so sector index k starts at file offset 512 +
	 * k * 512.
	 */
	public static long headerSize() {
		return 512L;
	}

	// leading bytes of the compound file header; the rest of the sector is filled with -1
	static {
		headerTemplate = new byte[] { -48, -49, 17, -32, -95, -79, 26, -31,
				0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				62, 0, 3, 0, -2, -1, 9, 0,
				6, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0,
				-2, -1, -1, -1, 0, 0, 0, 0,
				0, 16, 0, 0, -2, -1, -1, -1,
				0, 0, 0, 0, -2, -1, -1, -1,
				0, 0, 0, 0, 0, 0, 0, 0 };
	}
}
