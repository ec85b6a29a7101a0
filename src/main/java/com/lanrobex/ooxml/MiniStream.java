/*
 * Reads a stream stored in the mini stream, one mini sector at a time. loadSector reads a mini
 * sector into buffer and records it in currentSector, fillBuffer follows the mini FAT from
 * currentSector to the next one, and seekSector walks the chain from the entry's first mini
 * sector.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class MiniStream extends SectorStream {
  private int currentSector;

  MiniStream(CompoundFile file, DirectoryReader.DirectoryEntry entry) throws IOException {
    super(file, entry, file.miniSectorSize);
    // A stream with no start sector must have size zero; its buffer is positioned at the end with
    // nothing loaded.
    if(entry.startSector == CompoundFile.STREAM_EMPTY_SECTOR) {
      if(entry.size != 0) {
        throw new IOException("Invalidate Entry.");
      }
      // Create empty stream.
      buffer.position(file.miniSectorSize);
      currentSector = CompoundFile.STREAM_EMPTY_SECTOR;
    } else {
      loadSector(entry.startSector);
    }
  }

  @Override
  protected final void fillBuffer() throws IOException {
    int sector = file.miniFat.nextSector(currentSector);
    CompoundFile.checkSectorIndex(sector);

    loadSector(sector);
  }

  private void loadSector(int sector) throws IOException {
    buffer.clear();
    file.readMiniSector(sector, buffer);
    buffer.flip();
    currentSector = sector;
  }

  @Override
  protected final void seekSector(int offset) throws IOException {
    if(offset == 0 && entry.startSector == CompoundFile.STREAM_EMPTY_SECTOR) {
      // Create empty stream.
      buffer.position(file.miniSectorSize);
      currentSector = CompoundFile.STREAM_EMPTY_SECTOR;
      return;
    }
    // With 64-byte mini sectors, offset 200 gives index 3 and pos 8: three mini FAT steps from
    // startSector, then position 8 in that sector. The sector is read again only if it differs
    // from the loaded one.
    int index = offset / file.miniSectorSize;
    int pos = offset % file.miniSectorSize;
    int sector = entry.startSector;
    for(int i = index; i > 0; --i) {
      sector = file.miniFat.nextSector(sector);
      CompoundFile.checkSectorIndex(sector);
    }
    if(sector != currentSector) {
      loadSector(sector);
    }
    buffer.position(pos);
  }
}
