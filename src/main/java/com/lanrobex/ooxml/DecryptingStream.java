/*
 * Wraps a sector stream and, once a cipher session is attached, decrypts each read in place in the
 * caller's buffer. The cipher state is tied to a mark: lastMark is where block 0 starts, and
 * position is the stream offset the state has reached. Seeks and skips on the raw stream are
 * caught up lazily at the next read by restarting block 0 and skipping forward. Both fields stay
 * -1 until setSink receives a session.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class DecryptingStream extends SeekableInputStream
{
  private byte[] oneByte;
  private SectorStream stream;
  private CipherState blockSink;
  private long lastMark;
  private long position;

  public DecryptingStream(SectorStream source)
  {
    this.stream = source;
    this.blockSink = null;
    this.lastMark = -1L;
    this.position = -1L;
    this.oneByte = new byte[1];
  }

  @Override
  public final long position() {
    return this.stream.getPosition();
  }

  @Override
  public final void seek(long offset)
    throws IOException
  {
    this.stream.seek(offset);
  }

  @Override
  public final long length() throws IOException {
    return this.stream.getLength();
  }

  public final void setSink(CipherParams cipherParams)
  {
    if (cipherParams != null)
    {
      // A session can only be attached before anything was read and while the stream is at offset
      // 0, so the mark and the stream agree from the start.
      if ((this.lastMark != -1L) || (this.position != -1L) || (this.stream.getPosition() != 0L)) {
        throw new IllegalStateException();
      }

      this.blockSink = cipherParams.createState();
      this.blockSink.seekBlock(0);
      this.position = 0L;
      this.lastMark = 0L;
    }
  }

  public final void restartCipher()
  {
    if (this.blockSink != null)
    {
      this.blockSink.seekBlock(0);
      // The current stream offset becomes the new block-0 mark, and bytes before it can no longer
      // be decrypted.
      this.lastMark = this.position = this.stream.getPosition();
    }
  }

  @Override
  public final int read()
    throws IOException
  {
    int i = read(this.oneByte, 0, 1);
    if (i == 1) {
      return this.oneByte[0] & 0xFF;
    }
    i = -1;
    return i;
  }

  @Override
  public final int read(byte[] p)
    throws IOException
  {
    return read(p, 0, p.length);
  }

  @Override
  public final long skip(long count)
    throws IOException
  {
    // Skipping moves only the raw stream; the cipher state catches up at the next read.
    return this.stream.skip(count);
  }

  @Override
  public final int read(byte[] buffer, int offset, int count)
    throws IOException
  {
    byte[] temp = buffer;
    int i = offset;
    int j = count;

    Preconditions.checkArgument(i + j <= buffer.length);
    Preconditions.checkArgument((i >= 0) && (j >= 0));

    long current = this.stream.getPosition();

    if ((this.blockSink != null) && (current != this.position)) {
      if (current < this.lastMark) {
        // The state cannot run backwards past the mark, so reading earlier bytes fails.
        throw new IOException("Missing block info");
      }
      if (current < this.position) {
        // Going back restarts block 0 and skips forward. With mark 0, state at 100 and stream at
        // 40, this gives seekBlock(0) then skip(40).
        this.blockSink.seekBlock(0);
        this.blockSink.skip((int)(current - this.lastMark));
      } else if (current > this.position) {
        // A forward jump rebuilds the cipher state by restarting block 0 and skipping the bytes
        // since the last mark.
        this.blockSink.seekBlock(0);
        this.blockSink.skip((int)(current - this.lastMark));
      }
      this.position = current;
    }

    // The count is cut at the end of the stream. The raw read must deliver exactly that many
    // bytes, or the file is treated as corrupt.
    int min = Math.min(j, (int)(this.stream.getLength() - current));

    if (this.stream.read(temp, i, j) != min) {
      throw new CorruptFileException();
    }

    if (this.blockSink != null) {
      this.blockSink.update(temp, i, min);
      this.position += min;
    }

    return min;
  }

  @Override
  public final void close()
    throws IOException
  {
    this.stream.close();
  }
}
