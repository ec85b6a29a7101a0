package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The sector allocation table of a compound file. The DIFAT (header entries and DIFAT sectors)
 * gives the location of each FAT sector; FAT sectors are read when first needed.
 */
public class FatTable {
	private final CompoundFile file;
	private final int[] fatSectors;
	private final int[][] loaded;
	private final int entriesPerSector;

	public FatTable(CompoundFile file, ByteBuffer difat, int fatSectorCount) throws IOException {
		this.file = file;
		difat.order(ByteOrder.LITTLE_ENDIAN);
		if ((long) fatSectorCount * 4 > difat.remaining()) {
			throw new CompoundFileException("Invalidate FAT sector count : " + fatSectorCount);
		}
		fatSectors = new int[fatSectorCount];
		for (int i = 0; i < fatSectorCount; i++) {
			fatSectors[i] = difat.getInt();
		}
		loaded = new int[fatSectorCount][];
		entriesPerSector = file.sectorSize / 4;
	}

	/** The sector after {@code sector} in its chain (negative markers end a chain). */
	public final synchronized int getNextSector(int sector) throws IOException {
		CompoundFile.checkSectorIndex(sector);
		int index = sector / entriesPerSector;
		if (index >= fatSectors.length) {
			throw new CompoundFileException("Sector out of FAT : " + sector);
		}
		int[] entries = loaded[index];
		if (entries == null) {
			int fatSector = fatSectors[index];
			CompoundFile.checkSectorIndex(fatSector);
			ByteBuffer buffer = ByteBuffer.allocate(file.sectorSize);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			file.readSector(fatSector, buffer);
			buffer.flip();
			entries = new int[entriesPerSector];
			buffer.asIntBuffer().get(entries);
			loaded[index] = entries;
		}
		return entries[sector % entriesPerSector];
	}

	public final int nextSector(int sector) throws IOException {
		return getNextSector(sector);
	}
}
