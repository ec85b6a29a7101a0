/*
 * Reads a directory entry's bytes by following its sector chain one sector at a time through the
 * file's DIFAT. The constructor loads the entry's start sector as sector index 0. fillBuffer moves
 * to the next sector in the chain, while seekSector walks the chain to any byte offset.
 * currentSector and sectorIndex must stay in step, since seeking forward starts from them.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class FatSectorStream extends SectorStream {
	/**
	 * The currently/last loaded sector.
	 */
	private int currentSector;
	/**
	 * The sector index of the currentSector.
	 */
	private int sectorIndex;

	FatSectorStream(CompoundFile file, DirectoryReader.DirectoryEntry entry) throws IOException {
		super(file, entry, file.sectorSize);
		CompoundFile.checkSectorIndex(entry.startSector);

		loadSector(entry.startSector);
		sectorIndex = 0;
	}

	@Override
	protected final void fillBuffer() throws IOException {
		int nextSector = file.difat.getNextSector(currentSector);
		// Each next sector is validated before it is read, so a broken chain fails here instead of
		// reading an arbitrary sector.
		CompoundFile.checkSectorIndex(nextSector);
		loadSector(nextSector);
		sectorIndex++;
	}

	private void loadSector(int sector) throws IOException {
		buffer.clear();
		file.readSectorChecked(sector, buffer, sector != file.sectorCount);
		buffer.flip();
		currentSector = sector;
	}

	@Override
	protected final void seekSector(int index) throws IOException {
		// With a 512-byte sector size, offset 1300 becomes sector 2 of the chain at offset 276
		// within it.
		final int seekSector        = index / file.sectorSize;
		final int seekSectorOffset  = index % file.sectorSize;
		int currentSector = entry.startSector;
		int nextSector;
		// A target at or after the loaded sector is reached by walking forward from it; an earlier
		// target needs a walk from the chain's start, because the chain only links forward.
		if (seekSector >= sectorIndex) {
			currentSector = this.currentSector;
			nextSector = seekSector - sectorIndex;
		} else {
			nextSector = seekSector;
		}
		while (nextSector > 0) {
			currentSector = file.difat.getNextSector(currentSector);
			CompoundFile.checkSectorIndex(currentSector);
			nextSector--;
		}
		// When the target sector is already loaded, only the buffer position changes and no read
		// is done.
		if (currentSector != this.currentSector) {
			loadSector(currentSector);
			sectorIndex = seekSector;
		}
		buffer.position(seekSectorOffset);
	}
}
