/*
 * Reads little-endian integers, byte blocks and strings from a window of a byte array, using a
 * cursor pos that every read advances and that stays between the window's offset and end. The
 * public array constructor covers the whole array. The no-argument constructor leaves no array, so
 * reset must supply one before reading. Positions returned by position and set by transferTo are
 * indices into the backing array, so after reset with a nonzero offset they include that offset.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class ByteArrayReader implements DataReader {

    private int start;
    /**
     * Exclusive upper bound of the readable bytes, computed as offset + limit, so it is an array
     * index rather than a length.
     */
    private int end;
    private byte[] data;
    private int pos;

    public ByteArrayReader() {

    }

    public ByteArrayReader(byte[] data) {
        this(data, 0, data.length);
    }

    private ByteArrayReader(byte[] data, int offset, int limit) {

        Checks.checkArgument(data.length >= offset + limit);
        this.start = 0;
        this.data = data;
        this.end = offset + limit;
        this.pos = offset;

    }

    @Override
    public final boolean isSet(int n) throws IOException {
        // True when n more bytes fit before end; e.g. with pos 10 and end 12, isSet(2) is true and
        // isSet(3) is false.
        return (this.pos + n) <= this.end;
    }

    @Override
    public final boolean isEof() {
        return pos == end;
    }

    @Override
    public final byte readByte() throws IOException {
        if (pos == end)
            throw new EndOfStreamException();

        return this.data[this.pos++];
    }

    @Override
    public final byte[] readBytes(int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];

        // readFully can return fewer bytes than asked when the window runs out, and pos has
        // already moved past those bytes when the exception is thrown.
        if (this.readFully(bytes) != byteCount)
            throw new EndOfStreamException();

        return bytes;
    }

    @Override
    public final int readInt() throws IOException {
        if ((this.pos + 4) > this.end)
            throw new EndOfStreamException();

        // The four bytes are assembled little-endian, and masking with 255 stops sign extension;
        // bytes 0x01 0x00 0x00 0x80 give 0x80000001.
        int res = ((int) this.data[this.pos + 0] & 255) << 0;
        res = res | (((int) this.data[this.pos + 1] & 255) << 8);
        res = res | (((int) this.data[this.pos + 2] & 255) << 16);
        res = res | (((int) this.data[this.pos + 3] & 255) << 24);
        this.pos += 4;

        return res;
    }

    @Override
    public final String readString(int charCount, String charset) throws IOException {
        byte[] bytes = readBytes(charCount);
        String result = new String(bytes, 0, charCount, charset);
        // skip the two bytes following the string
        this.transferTo(StreamWriter.SeekOrigin.current, 2L);

        return result;
    }

    @Override
    public final short readShort() throws IOException {
        if ((this.pos + 2) > this.end)
            throw new EndOfStreamException();

        int res = ((int) this.data[this.pos + 0] & 255) << 0;
        res = res | (((int) this.data[this.pos + 1] & 255) << 8);

        this.pos += 2;
        // The cast keeps the low 16 bits as a signed value, so bytes 0xFF 0xFF give -1, while
        // readInt32 reads the same two bytes as 65535.
        return (short) res;
    }

    @Override
    public final short readUnsignedShort() throws IOException {
        if (this.pos == this.end)
            throw new EndOfStreamException();

        // Reads one byte only, zero-extended to the range 0..255.
        return (short) (((int) this.data[this.pos++] & 255));
    }

    @Override
    public final int readInt32() throws IOException {
        if ((this.pos + 2) > this.end)
            throw new EndOfStreamException();

        int res = ((int) this.data[this.pos + 0] & 255) << 0;
        res = res | (((int) this.data[this.pos + 1] & 255) << 8);
        this.pos += 2;

        return res;
    }

    @Override
    public final long position() {
        return this.pos;
    }

    @Override
    public final int readFully(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int maxCount) throws IOException {
        Checks.checkArgument(offset + maxCount <= buffer.length);
        Checks.checkArgument(offset >= 0 && maxCount >= 0);

        // Copies only what remains before end, so a read at end returns 0 instead of failing.
        int bytesToWrite = Math.min(maxCount, this.end - this.pos);
        System.arraycopy(this.data, this.pos, buffer, offset, bytesToWrite);
        this.pos += bytesToWrite;

        return bytesToWrite;
    }

    @Override
    public final long transferTo(StreamWriter.SeekOrigin origin, long bytes) {
        if (origin == StreamWriter.SeekOrigin.begin) {
            this.pos = (int) bytes;
        }
        else if (origin == StreamWriter.SeekOrigin.current) {
            this.pos += bytes;
        }
        else {
            // Any origin other than begin or current counts from end, so bytes is normally zero or
            // negative here.
            this.pos = (int) (this.end + bytes);
        }

        Checks.checkArgument(this.pos >= 0 && this.pos <= this.end);
        if (this.pos < 0) {
            this.pos = 0;
        }

        if (this.pos > this.end) {
            this.pos = this.end;
        }

        return this.pos;
    }

    public final void reset(byte[] buffer, int offset, int limit) {
        // Makes the reader reusable over a new window, with pos restarting at offset; e.g. offset
        // 4 and limit 8 make indices 4 to 11 readable.
        Checks.checkArgument(buffer.length >= offset + limit);
        this.start = offset;
        this.data = buffer;
        this.end = offset + limit;
        this.pos = offset;
    }

}
