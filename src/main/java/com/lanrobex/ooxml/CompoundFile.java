package com.lanrobex.ooxml;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnegative;

public abstract class CompoundFile implements Closeable {
  public static final byte[] SIGNATURE = new byte[]{(byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1, (byte)0xB1, 0x1A, (byte)0xE1};

  /**
   * This marker means no sector. It is negative, so checkSectorIndex rejects it.
   */
  public static final int STREAM_EMPTY_SECTOR = -2;

  int sectorCount;
  public int sectorSize;
  int miniSectorSize;
  int miniStreamCutoff;

  FatTable difat;
  DirectoryReader directory;
  MiniFat miniFat;
  MiniStreamLocator miniStreamLocator;

  public static CompoundFile open(String path) throws IOException {
    return new FileCompoundFile(path);
  }

  public static CompoundFile open(File file) throws IOException {
    return new FileCompoundFile(file);
  }

  public static CompoundFile open(SeekableInputStream inputStream) throws IOException {
    return new StreamCompoundFile(inputStream);
  }

  /**
   * Only 0 to MAX_VALUE - 1 pass. Every negative marker, including STREAM_EMPTY_SECTOR, throws.
   */
  public static void checkSectorIndex(int sectorIndex) throws IOException {
    if(sectorIndex < 0 || sectorIndex >= Integer.MAX_VALUE) {
      throw new CompoundFileException("Invalidate sector index : " + sectorIndex);
    }
  }

  /**
   * Read header
   */
  protected final void readHeader() throws IOException {
    // The header is a fixed 512 bytes, read as little-endian.
    ByteBuffer header = ByteBuffer.allocate(512);
    header.order(ByteOrder.LITTLE_ENDIAN);
    if(read(header) != header.capacity()) {
      throw new CompoundFileException("Read header fail");
    }
    header.flip();
    long magic = header.getLong();
    // The magic is SIGNATURE read as one little-endian long.
    if(magic != 0xe11ab1a1e011cfd0L) {
      throw new CompoundFileException("Invalidate header signature : 0x" + Long.toHexString(magic));
    }

    // This skips the 8-byte signature and 16 more bytes, so the minor version is read at offset
    // 24.
    header.position(CompoundFile.SIGNATURE.length + 16);
    short minorVersion = header.getShort();
    short majorVersion = header.getShort();
    short byteOrdering = header.getShort();
    short sectorShift = header.getShort();
    short miniSectorShift = header.getShort();
    header.position(header.position() + 10); // Reserved, 6 bytes and directory sector count, 4 bytes
    int fatSectorCount = header.getInt();
    int directoryStart = header.getInt();
    int transactionSignatureNumber = header.getInt();
    int miniStreamCutoff = header.getInt();
    int miniFatFirstSectorLocationSector = header.getInt();
    int miniFatSectorCount = header.getInt();
    int difatFirstSectorLocation = header.getInt();
    int difatSectorCount = header.getInt();

    // Check byte order
    if(byteOrdering != (short)0xFFFE) {
      throw new CompoundFileException("Invalidate byte order.");
    }

    // Check field
    if(majorVersion == 3) {
      // Version 3 requires 512-byte sectors (shift 9), and version 4 requires 4096-byte sectors
      // (shift 12).
      if(sectorShift != 9)
        throw new CompoundFileException("Invalidate sector shift : " + sectorShift);
    } else if(majorVersion == 4) {
      if(sectorShift != 12)
        throw new CompoundFileException("Invalidate sector shift : " + sectorShift);
    } else {
      throw new IOException("Unsupported file version : " + majorVersion);
    }

    // Mini sectors must be 64 bytes (shift 6).
    if(miniSectorShift != 6) {
      throw new CompoundFileException("Invalidate mini sector shift : " + miniSectorShift);
    }

    // Check DI fat table sector count.
    if(difatSectorCount < 0) {
      throw new CompoundFileException();
    } else if(difatSectorCount == 0) {
      // With no DIFAT sectors, the start location is replaced by the marker whatever the header
      // held.
      difatFirstSectorLocation = STREAM_EMPTY_SECTOR;
    } else {
      checkSectorIndex(difatFirstSectorLocation);
    }

    // Check fat table sector count.  It can't be zero or negative.
    if(fatSectorCount <= 0) {
      throw new CompoundFileException();
    }

    // Directory must have at least one sector.
    {
      checkSectorIndex(directoryStart);
    }

    if(miniFatSectorCount < 0) {
      throw new CompoundFileException();
    } else if(miniFatSectorCount == 0) {
      miniFatFirstSectorLocationSector = STREAM_EMPTY_SECTOR;
    } else {
      checkSectorIndex(miniFatFirstSectorLocationSector);
    }

    // setup
    this.sectorCount = (int)((size() - 1 >> sectorShift) - 1);
    // For example, a shift of 9 gives 512-byte sectors and a mini shift of 6 gives 64-byte mini
    // sectors.
    this.sectorSize = 1 << sectorShift;
    this.miniSectorSize = 1 << miniSectorShift;
    this.miniStreamCutoff = miniStreamCutoff;

    // Read header difat.
    if((long)difatSectorCount > (size() >> sectorShift)
        || (long)sectorSize * difatSectorCount + 0x01b4 > Integer.MAX_VALUE) {
      throw new CompoundFileException("Invalidate DIFAT sector count : " + difatSectorCount);
    }
    // After the fields above, the header sits at offset 76. Its remaining 436 bytes (0x1b4), which
    // are 109 four-byte FAT sector entries, start the buffer. Each DIFAT sector follows them.
    ByteBuffer difatSectors = ByteBuffer.allocate(sectorSize * difatSectorCount + 0x01b4);
    difatSectors.order(ByteOrder.LITTLE_ENDIAN);
    difatSectors.put(header);
    for(int i = 0; i < difatSectorCount; ++i) {
      checkSectorIndex(difatFirstSectorLocation);

      seekSector(difatFirstSectorLocation);
      // Each sector is placed 4 bytes earlier than a plain append, so it overwrites the previous
      // sector's trailing next pointer. With 512-byte sectors, sector 0 fills 436..948 and sector
      // 1 fills 944..1456.
      difatSectors.position(sectorSize * i + 0x01b4 - i * 4);
      difatSectors.limit(sectorSize * (i + 1) + 0x01b4 - i * 4);
      // A short read means the file ends inside a DIFAT sector.
      if(read(difatSectors) != sectorSize) {
        throw new EOFException();
      }
      // This steps back to read the last 4 bytes of the sector, which give the next DIFAT sector's
      // location.
      difatSectors.position(difatSectors.position() - 4);
      difatFirstSectorLocation = difatSectors.getInt();
    }
    // With no DIFAT sectors, only the 109 header entries remain.
    difatSectors.flip();

    difat = new FatTable(this, difatSectors, fatSectorCount);

    directory = new DirectoryReader(this, directoryStart);

    miniFat = new MiniFat(this, miniFatFirstSectorLocationSector, miniFatSectorCount);

    // Directory entry 0 holds the start and size of the mini stream. The size is cut to int, and a
    // negative result is rejected.
    int miniStreamSector = directory.entries.get(0).startSector;
    int miniStreamSize = (int)directory.entries.get(0).size;
    if(miniStreamSize < 0) {
      throw new CompoundFileException();
    } else if(miniStreamSize == 0) {
      miniStreamSector = STREAM_EMPTY_SECTOR;
    } else {
      checkSectorIndex(miniStreamSector);
    }

    miniStreamLocator = new MiniStreamLocator(this, miniStreamSector, miniStreamSize);
  }

  protected abstract long position3() throws IOException;
  protected abstract void seek(long position) throws IOException;
  protected abstract int read(ByteBuffer buffer) throws IOException;
  protected abstract long size() throws IOException;

  private void seekSector(int sector) throws IOException {
    // Sector n starts at (n + 1) * sectorSize, because the header fills the first slot.
    seek(((long)sector + 1) * sectorSize);
  }

  /**
   * Read a sector from the compound file.
   *
   * If the file can't read a full sector, it will throw an exception.
   */
  final void readSector(@Nonnegative int sector, ByteBuffer buffer) throws IOException {
    readSectorChecked(sector, buffer, true);
  }

  /**
   * Read a sector from the compound file.
   *
   * @param strict Whether to throw an exception or only print a warning when a full sector can't be read.
   */
  final synchronized void readSectorChecked(@Nonnegative int sector, ByteBuffer buffer, boolean strict) throws IOException {
    // In non-strict mode a short read only prints a warning, and the partly filled buffer is kept.
    seekSector(sector);
    if(read(buffer) != sectorSize) {
      if(strict) {
        throw new EOFException();
      } else {
        System.out.println("OLE warn : bad sector!");
      }
    }
  }

  /**
   * Read a mini sector from the compound file.
   *
   * If the file can't read a full mini sector, it will throw an exception.
   */
  final synchronized void readMiniSector(@Nonnegative int miniSector, ByteBuffer buffer) throws IOException {
    // This maps the mini sector to its regular sector, then to its offset inside it. For example,
    // mini sector 10 with 8 per sector is 128 bytes into the mapped sector.
    int sector = miniStreamLocator.getSector(miniSector);
    checkSectorIndex(sector);
    seekSector(sector);
    long origin = position3();
    seek(origin + (miniSector % miniStreamLocator.entriesPerSector * miniStreamLocator.file.miniSectorSize));
    if(read(buffer) != miniSectorSize) {
      throw new EOFException();
    }
  }

  /**
   * Enter a directory.
   *
   * @param name The name of the directory to enter.
   * @return <code>true</code> if succeed, <code>false</code> otherwise.
   */
  public final synchronized boolean enterDirectory(String name) {
    DirectoryReader r = directory;
    // sectorChain[0..count-1] holds the indices of the open directories, and the last one is the
    // current directory.
    int parentIndex = r.sectorChain[r.count - 1];
    int index = -1;
    int t = r.entries.get(parentIndex).child;
    // A child value of -1 means the current directory has no entries.
    if(t != -1) {
      index = r.findEntry(r.entries.get(t), t, name);
    }
    // Only entries of type 1 can be entered. A missing name or any other type returns false.
    if(index == -1 || r.entries.get(index).type != 1) {
      return false;
    }
    r.sectorChain[r.count++] = index;
    return true;
  }

  /**
   * Open a stream.
   *
   * @param name The name of the stream to open.
   * @return {@link SectorStream} associated with that stream.
   * @throws java.io.FileNotFoundException if stream not exist.
   */
  public final synchronized SectorStream openStream(String name) throws IOException {
    DirectoryReader r = directory;
    int parentIndex = r.sectorChain[r.count - 1];
    DirectoryReader.DirectoryEntry entry = null;
    int t = r.entries.get(parentIndex).child;
    if(t != -1) {
      int index = r.findEntry(r.entries.get(t), t, name);
      if(index != -1) {
        entry = r.entries.get(index);
      }
    }
    // Only entries of type 2 open as streams; any other type is reported as not found.
    if(entry != null && entry.type != 2) {
      entry = null;
    }
    if(entry == null) {
      throw new FileNotFoundException(name);
    } else if(entry.size >= miniStreamCutoff) {
      return new FatSectorStream(this, entry);
    } else {
      return new MiniStream(this, entry);
    }
  }

  /**
   * List entries.
   *
   * @return A map containing names of all children of current directory and true if the
   * corresponding entry is directory.
   */
  public final synchronized Map<String, Boolean> listEntries() {
    DirectoryReader r = directory;
    int parentIndex = r.sectorChain[r.count - 1];
    Map<String, Boolean> map = new HashMap<String, Boolean>();
    r.collectNames(r.entries.get(parentIndex).child, map);
    return map;
  }

  /**
   * Exit a directory.
   *
   * @return <code>true</code> if succeed, <code>false</code> otherwise.
   */
  public final synchronized boolean exitDirectory() {
    DirectoryReader r = directory;
    // The first chain slot is never left, so count stays at least 1.
    if(r.count > 1) {
      r.count -= 1;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Nothing is released at this level.
   */
  @Override
  public void close() throws IOException {
  }

}
