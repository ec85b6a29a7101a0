package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The allocation table of the mini stream: a chain of regular sectors holding 4-byte entries. */
public class MiniFat {
	private final int[] entries;

	public MiniFat(CompoundFile file, int firstSector, int sectorCount) throws IOException {
		int perSector = file.sectorSize / 4;
		entries = new int[sectorCount * perSector];
		ByteBuffer buffer = ByteBuffer.allocate(file.sectorSize);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		int sector = firstSector;
		for (int i = 0; i < sectorCount; i++) {
			CompoundFile.checkSectorIndex(sector);
			buffer.clear();
			file.readSector(sector, buffer);
			buffer.flip();
			buffer.asIntBuffer().get(entries, i * perSector, perSector);
			sector = file.difat.getNextSector(sector);
		}
	}

	/** The mini sector after {@code miniSector} in its chain. */
	public final int nextSector(int miniSector) throws IOException {
		CompoundFile.checkSectorIndex(miniSector);
		if (miniSector >= entries.length) {
			throw new CompoundFileException("Mini sector out of mini FAT : " + miniSector);
		}
		return entries[miniSector];
	}
}
