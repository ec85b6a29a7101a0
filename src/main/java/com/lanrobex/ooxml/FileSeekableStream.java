/*
 * Reads a file as a seekable byte stream through a read-only RandomAccessFile and its FileChannel.
 * Reads, seeks, skips and marks all act on the channel's position, which is the only cursor. mark
 * and reset save and restore that position.
 */
package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileSeekableStream extends SeekableInputStream {

    private RandomAccessFile file;
    private FileChannel channel;
    private ByteBuffer singleByte = ByteBuffer.allocate(1);

    /**
     * Starts at 0, so reset() before any mark() returns to the start of the file.
     */
    private long markPosition;


    public FileSeekableStream(File file) throws FileNotFoundException{

            this.file = new RandomAccessFile(file, "r");
            this.channel = this.file.getChannel();
            this.markPosition = 0;
    }


    @Override
    public final long length() throws IOException {
        return this.file.length();
    }


    @Override
    public final long position() throws IOException {
        return this.channel.position();
    }


    @Override
    public final void seek(long offset) throws IOException {
        channel.position(offset);
    }

    @Override
    public final int readBuffer(ByteBuffer buf) throws IOException {
        return this.channel.read(buf);
    }


    @Override
    public final int read() throws IOException {
            // Rewinding lets the channel write exactly one byte into the reused buffer; the second
            // rewind lets get() read that byte back.
            singleByte.rewind();
            int bytesRead = this.readBuffer(singleByte);
            int result;
            if (bytesRead <= 0) {
                result = -1;
            } else {
                singleByte.rewind();
                // The mask maps the signed byte to 0..255, so 0xFF, read as -1, becomes 255 and -1
                // stays free to mean end of file.
                result = singleByte.get() & 0xff;
            }

            return result;
    }


    @Override
    public final int read(byte[] ret) throws IOException {
        return this.read(ret, 0, ret.length);
    }


    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        int result;

        if (count == 0) {
            result = 0;
        } else {
            // wrap makes a view over the caller's array from offset for count bytes, so the
            // channel writes straight into it. At end of file the channel's -1 is passed through
            // unchanged.
            ByteBuffer buf = ByteBuffer.wrap(buffer, offset, count);

            int bytesRead = this.channel.read(buf);
            if (bytesRead == 0) {
                result = -1;
            } else {
                result = bytesRead;
            }
        }

        return result;
    }


    @Override
    public final long skip(long byteCount) throws IOException {
        long result;
        if (byteCount >= 0) {
            long offset = this.channel.position();
            long sourceSize = this.file.length();

            // If the requested byte count exceeds the source size, simply
            // jump to the end of the source (== EOF).
            long newOffset = Math.min(sourceSize, offset + byteCount);
            // Example: at position 90 in a 100-byte file, skipping 25 moves to 100 and returns 10,
            // the bytes actually skipped.
            this.channel.position(newOffset);
            result = newOffset - offset;
        } else {

            // A negative count leaves the position unchanged and reports 0.
            result = 0;
        }

        return result;
    }


    @Override
    public final int available() throws IOException {
        return (int)(this.file.length() - this.channel.position());
    }


    @Override
    public final void close() throws IOException {
        this.channel.close();
        this.file.close();
    }


    @Override
    public final synchronized void mark(int readlimit) {
        try {
            this.markPosition = this.channel.position();
        } catch (IOException e) {
            throw new UnsupportedOperationException(e);
        }
    }


    @Override
    public final synchronized void reset() throws IOException {
        this.channel.position(this.markPosition);
    }


    @Override
    public final boolean markSupported() {
        return true;
    }


}
