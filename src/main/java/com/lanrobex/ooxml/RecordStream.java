/*
 * Reads one persisted record from the "PowerPoint Document" stream as a stream of its own, with
 * positions counted from the record's start. The constructor resolves the persist id to an offset.
 * The 8-byte header is read lazily on the first seek, length or read to fix the size. The optional
 * cipher state restarts at the block numbered by the persist id, so each record decrypts on its
 * own. syncPosition realigns the raw stream and the cipher before each read that follows a seek.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class RecordStream extends SeekableInputStream
{
  private int persistId;
  private CipherState sink;
  private long startOffset;
  private int size;
  private SeekableInputStream stream;
  private long position;
  byte[] oneByte = new byte[1];


  public RecordStream(PptBinaryDocument document, int persistId)
          throws IOException
  {
    int offset = document.findPersistOffset(persistId);
    if (offset == -1) {
      throw new CorruptFileException();
    }

    this.persistId = persistId;

    this.stream = document.storage.openStream("PowerPoint Document");
    this.stream.seek(offset);
    this.startOffset = this.stream.getPosition();
    this.position = 0L;
    // A size of -1 means the header has not been read yet.
    this.size = -1;
  }

  private void ensureHeader()
          throws IOException
  {
    if (this.size == -1) {
      // The size is the 8 header bytes plus the little-endian length at header offset 4, so a
      // length of 100 gives 108.
      byte[] header = new byte[8];
      if (this.stream.read(header) != header.length) {
        throw new CorruptFileException();
      }

      // The raw stream goes back to the record start, and the cipher restarts at the record's
      // block. The first read therefore decrypts from offset 0 with a fresh state.
      this.stream.seek(this.startOffset);
      if (this.sink != null) {
        this.sink.update(header, 0, header.length);
        this.sink.seekBlock(this.persistId);
      }
      this.size = (8 + LittleEndian.readInt(header, 4));
    }
  }

  private void syncPosition() throws IOException {
    long streamOffset = this.stream.getPosition() - this.startOffset;
    if (this.position != streamOffset) {
      this.stream.seek(this.startOffset + this.position);
      if (this.sink != null) {
        // Moving forward, the cipher skips the gap: with the raw stream at 20 and position 50, it
        // skips 30. Moving backward, the state restarts at the record block and skips all 50
        // bytes.
        if (streamOffset < this.position) {
          this.sink.skip((int)(this.position - streamOffset));
        } else {
          this.sink.seekBlock(this.persistId);
          this.sink.skip((int)this.position);
        }
      }
    }
  }

  public final void setSink(CipherParams cipherParams) {
    // A cipher can be attached only once and only before the header is read, so no bytes are
    // consumed without it.
    Preconditions.checkState(this.size == -1);
    Preconditions.checkState(this.sink == null);
    if (cipherParams != null) {
      this.sink = cipherParams.createState();
      this.sink.seekBlock(this.persistId);
    }
  }

  public final long getStartOffset() {
    return this.startOffset;
  }

  @Override
  public final long position() throws IOException {
    return this.position;
  }

  @Override
  public final void seek(long offset)
          throws IOException
  {
    ensureHeader();
    // Offsets run from 0 to size inclusive. Seeking only records the target, and the raw stream
    // moves at the next read.
    if ((offset < 0L) || (offset > this.size)) {
      throw new IOException();
    }
    this.position = offset;
  }

  @Override
  public final long length() throws IOException {
    ensureHeader();
    return this.size;
  }

  @Override
  public final int read()
          throws IOException
  {
    ensureHeader();
    int result = -1;
    // At the end this returns -1; inside the record, a short raw read means a truncated file.
    if (this.position < this.size) {
      syncPosition();
      result = this.stream.read();
      if (result == -1) {
        throw new CorruptFileException();
      }
      if (this.sink != null)
      {
        this.oneByte[0] = ((byte)result);
        this.sink.update(this.oneByte, 0, 1);
        result = this.oneByte[0] & 0xFF;
      }

      this.position += 1L;

    }

    return result;
  }

  @Override
  public final int read(byte[] buffer)
          throws IOException
  {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public final int read(byte[] buffer, int offset, int count)
          throws IOException
  {
    ensureHeader();
    int i = 0;
    int j = -1;
    if (this.position < this.size) {
      syncPosition();
      // Reads are cut at the record end, and the raw stream must supply exactly that many bytes.
      i = Math.min(count, (int)(this.size - this.position));

      j = this.stream.read(buffer, offset, i);
      if (j != i) {
        throw new CorruptFileException();
      }
      if (this.sink != null) {
        this.sink.update(buffer, offset, i);
      }
      this.position += j;

      j = i;
    }return j;
  }

  @Override
  public final long skip(long count)
          throws IOException
  {
    long l = this.position;
    // Skipping goes through seek, so moving past the end throws IOException. The return value is
    // how far position moved.
    seek(this.position + count);
    return this.position - l;
  }

  @Override
  public final void close()
          throws IOException
  {
    // Closes the stream this record opened in its constructor.
    this.stream.close();
  }
}
