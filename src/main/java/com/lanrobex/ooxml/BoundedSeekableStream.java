/*
 * Wraps another SeekableInputStream and stops reads, skips and seeks at a fixed absolute offset,
 * so the source looks as if it ended there. Each bounded operation asks remaining(), which
 * compares that limit with the source's current position. The wrapper therefore keeps no position
 * of its own and shares the source's cursor, mark and close.
 */
package com.lanrobex.ooxml;

import java.io.EOFException;
import java.io.IOException;

public final class BoundedSeekableStream extends SeekableInputStream {

    private SeekableInputStream source;
    /**
     * This is an absolute end offset in the source, not a count from the position at construction.
     * length() reports it as the stream length.
     */
    private long limit;

    public BoundedSeekableStream(SeekableInputStream src, long limit) throws IOException {
        this.source = src;
        this.limit = limit;
        if (limit > src.length()) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * Returns the bytes left before the limit, capped at Integer.MAX_VALUE so the result fits an
     * int. For example, limit 1000 at position 400 gives 600.
     */
    private int remaining() throws IOException {
        return (int)Math.min(limit - source.position(), Integer.MAX_VALUE);
    }


    @Override
    public final int read() throws IOException {
        int out;
        if (this.remaining() > 0) {
            out = source.read();
        } else {
            out = -1;
        }

        return out;
    }


    @Override
    public final int read(byte[] ret) throws IOException {
        return this.read(ret, 0, ret.length);
    }


    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        int remaining = remaining();
        if (remaining > 0) {
            // Trims the request to the bytes left: with 600 remaining, a request for 1024 asks the
            // source for only 600.
            count = count > remaining ? remaining : count;
            return source.read(buffer, offset, count);
        }

        return -1;
    }


    @Override
    public final long skip(long byteCount) throws IOException {
        long remaining = remaining();
        byteCount = byteCount > remaining ? remaining : byteCount;

        return source.skip(byteCount);
    }


    @Override
    public final int available() throws IOException {
        int offset = source.available();
        int remaining = remaining();
        return offset > remaining ? remaining : offset;
    }


    @Override
    public final void close() throws IOException {
        source.close();
    }


    @Override
    public final void mark(int readlimit) {
        source.mark(readlimit);
    }


    @Override
    public final void reset() throws IOException {
        source.reset();
    }


    @Override
    public final boolean markSupported() {
        return source.markSupported();
    }


    @Override
    public final long length() {
        return this.limit;
    }


    @Override
    public final long position() throws IOException {
        return source.position();
    }


    @Override
    public final void seek(long offset) throws IOException {
        // Seeking exactly to the limit is allowed and leaves nothing to read; only offsets beyond
        // it throw EOFException.
        if (offset > this.limit) {
            throw new EOFException();
        }

        source.seek(offset);
    }


}
