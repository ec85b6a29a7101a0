/*
 * Hands out sector indices in ascending order and records each one in the FAT. When the newest FAT
 * sector is full, it writes a new FAT sector at ptr, and once the header's 109 slots are used it
 * also writes DIFAT sectors. sectorCount is the next index to hand out. fatSectors must already
 * hold at least one FatSector before the first call, because the method reads its last element
 * unconditionally.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class SectorAllocator {

	RandomAccessFile file;

	private DifatSector difatSector;
	List<FatSector> fatSectors;

	int sectorCount;

	public SectorAllocator(RandomAccessFile file) {
		this.file = file;
		this.difatSector = null;

		this.fatSectors = new ArrayList<FatSector>();

		this.sectorCount = 0;
	}

	/**
	 * Returns the bytes of new FAT or DIFAT sectors written at ptr: 0, 512, or 1024. The requested
	 * sector takes index sectorCount; when lastFATSectorNo is not -1, that sector's FAT entry is
	 * pointed at the new index.
	 */
	public final int allocateSector(CompoundHeader compoundHeader, long ptr, int lastFATSectorNo, byte[] buffer4)
			throws IOException {
		int sectoreSize = 0;

		FatSector currentFatSector = this.fatSectors.get(this.fatSectors.size() - 1);
		int curentSectorCount = this.sectorCount;

		// The newest FAT sector still covers the next index, so a single entry is appended to it.
		if (currentFatSector.endIndex > this.sectorCount) {
			currentFatSector.appendEntry(-2, buffer4);
			++this.sectorCount;
		} else {
			FatSector fatSector = new FatSector(this.file, ptr, this.sectorCount, buffer4);
			ptr += 512;
			sectoreSize += 512;

			this.fatSectors.add(fatSector);

			fatSector.appendEntry(-2, buffer4);
			++this.sectorCount;

			// The new FAT sector takes the index right after the requested sector, matching its
			// file position one sector further on.
			int sectorIndex = this.sectorCount;
			fatSector.appendEntry(-3, buffer4);
			++this.sectorCount;

			if (compoundHeader.canAddFatEntry()) {
				compoundHeader.addFatSector(sectorIndex);
			} else {
				// Both branches register the FAT sector in the header; addFatSector raises the
				// header count on every call but fills a header slot only while one is free.
				compoundHeader.addFatSector(sectorIndex);

				// the header's FAT slots are full, so the FAT sector goes into a DIFAT sector
				if (this.difatSector != null && this.difatSector.remainingSpace() <= 0) {
					this.difatSector.setNextSector(this.sectorCount, buffer4);
					this.difatSector = null;
				}
				if (this.difatSector == null) {
					// Placed at ptr, which was already advanced past the new FAT sector. Its index
					// is recorded in the header and given a -4 entry in the FAT.
					this.difatSector = new DifatSector(this.file, ptr, buffer4);
					sectoreSize += 512;

					compoundHeader.addDifatSector(this.sectorCount);
					fatSector.appendEntry(-4, buffer4);
					++this.sectorCount;
				}
				this.difatSector.appendEntry(sectorIndex, buffer4);
			}
		}
		if (lastFATSectorNo != -1) {
			// Entries are 128 per FAT sector, so the previous sector's entry lives in
			// fatSectors[lastFATSectorNo / 128]. For example, 130 maps to fatSectors[1], whose
			// entry is set to curentSectorCount.
			int index = lastFATSectorNo / 128;
			this.fatSectors.get(index).setEntry(lastFATSectorNo, curentSectorCount, buffer4);
		}

		return sectoreSize;
	}
}
