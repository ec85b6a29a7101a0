/*
 * Maps a mini sector number to the regular sector of the mini stream that holds it. It walks the
 * FAT chain from the mini stream's start and caches the last chain position, so forward lookups
 * continue from there.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import javax.annotation.Nonnegative;

/**
 * Used to find the physical sector which ministream sector in.
 */
public final class MiniStreamLocator {
  CompoundFile file;
  private int startSector;
  private int size;
  final int entriesPerSector;

  private int cachedIndex;
  private int cachedSector;

  public MiniStreamLocator(CompoundFile file, int startSector, int size) {
    this.file = file;
    this.startSector = startSector;
    this.size = size;
    entriesPerSector = file.sectorSize / file.miniSectorSize;
    cachedIndex = Integer.MAX_VALUE;
    cachedSector = CompoundFile.STREAM_EMPTY_SECTOR;
  }

  public final synchronized int getSector(@Nonnegative int ministreamSector) throws IOException {
    // A mini sector that starts at or past the mini stream size has no sector and yields
    // STREAM_EMPTY_SECTOR.
    if(file.miniSectorSize * ministreamSector >= size) {
      return CompoundFile.STREAM_EMPTY_SECTOR;
    }
    int index = ministreamSector / entriesPerSector;

    if(cachedIndex != index) {
      int pos = startSector;

      int next;
      // With 512-byte sectors there are 8 mini sectors per sector; after caching index 1, mini
      // sector 19 gives index 2 and needs one step from the cached sector, while a smaller index
      // restarts from startSector. cachedIndex starts at Integer.MAX_VALUE, so the first lookup
      // always restarts.
      if(cachedIndex < index) {
        pos = cachedSector;
        next = index - cachedIndex;
      } else {
        next = index;
      }

      while(next > 0) {
        pos = file.difat.nextSector(pos);

        CompoundFile.checkSectorIndex(pos);

        next--;
      }
      cachedSector = pos;
      cachedIndex = index;
    }
    return cachedSector;
  }

}
