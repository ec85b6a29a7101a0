/*
 * Reads a SectorStream through a single 512-byte sector cache, turning reads at any position into
 * whole-sector seeks and reads on the source. read is the core method: every typed reader fills
 * the shared scratch buffer through it and then decodes those bytes little-endian. An optional
 * CipherState sink, set by attachSink, is handed each sector's bytes when the sector is loaded,
 * before any of them are copied to the caller. position is the logical cursor and length is the
 * logical end; setLimit can move that end, and updateLength resets it to the source's length.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class CachedStreamReader implements DataReader {

    /**
     * The logical cursor, which read, transferTo and setLimit update; it is kept apart from the
     * source's own seek position.
     */
    public long position;
    private SectorStream source;
    private long length;
    /**
     * Index of the sector held in sectorBuffer; -1 means no sector is held, so the first read
     * always loads one.
     */
    private int cachedSector;
    private byte[] sectorBuffer;
    /**
     * Count of bytes the last source read returned, which can be under 512 for a short final
     * sector.
     */
    private int bytesInBuffer;

    // Data sink to pass data through.
    private CipherState sink;
    /**
     * Byte offset in sector 0 at which the sink starts processing; every other sector is processed
     * from byte 0.
     */
    private int sinkOffset;

    /**
     * Reused for reads of up to four bytes, so those typed reads allocate nothing.
     */
    private byte[] scratch = new byte[32];

    public CachedStreamReader(SectorStream source) {
        this.source = source;
        this.position = 0;
        this.length = this.source.length();

        this.sink = null;
        this.cachedSector = -1;
        this.sinkOffset = 0;
        this.sectorBuffer = new byte[512];
        this.bytesInBuffer = 0;
    }

    /**
     * Attach the sink before the sectors it should see are loaded: a sector that is already cached
     * is not reloaded, so it never reaches a newly attached sink. Passing null detaches the sink.
     */
    final void attachSink(CipherParams par, int offset) {
        if (par != null) {
            Checks.checkArgument(offset >= 0);
            Checks.checkArgument(offset < 512);
            this.sink = par.createState();
            this.sinkOffset = offset;
        }
        else
            this.sink = null;
    }

    @Override
    public final boolean isEof() {
        return this.position >= this.length;
    }

    @Override
    public final byte readByte() throws IOException {
        if (this.read(this.scratch, 0, 1) != 1)
            throw new EndOfStreamException();

        return this.scratch[0];
    }

    @Override
    public final byte[] readBytes(int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];

        if (this.readFully(bytes) != byteCount)
            throw new EndOfStreamException();

        return bytes;
    }

    public final char readChar() throws IOException {
        if (this.read(this.scratch, 0, 2) != 2)
            throw new EndOfStreamException();

        int res = ((int) this.scratch[0] & 255);
        res = res | (((int) this.scratch[1] & 255) << 8);

        // Combines two bytes little-endian into one UTF-16 code unit; bytes 0x41 0x00 give 'A'.
        return (char) res;
    }

    @Override
    public final int readInt() throws IOException {
        if (this.read(this.scratch, 0, 4) != 4)
            throw new EndOfStreamException();

        int res = ((int) this.scratch[0] & 255);
        res = res | (((int) this.scratch[1] & 255) << 8);
        res = res | (((int) this.scratch[2] & 255) << 16);
        res = res | (((int) this.scratch[3] & 255) << 24);

        return res;
    }

    @Override
    public final short readShort() throws IOException {
        if (this.read(this.scratch, 0, 2) != 2)
            throw new EndOfStreamException();

        int res = ((int) this.scratch[0] & 255);
        res = res | (((int) this.scratch[1] & 255) << 8);

        return (short) res;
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
    public final short readUnsignedShort() throws IOException {
        if (this.read(this.scratch, 0, 1) != 1)
            throw new EndOfStreamException();

        // Reads one byte only, zero-extended to the range 0..255.
        return (short) (((int) this.scratch[0] & 255));
    }

    @Override
    public final int readInt32() throws IOException {
        if (this.read(this.scratch, 0, 2) != 2)
            throw new EndOfStreamException();

        int res = ((int) this.scratch[0] & 255);
        res = res | (((int) this.scratch[1] & 255) << 8);

        return res;
    }

    @Override
    public final long position() {
        return this.position;
    }

    @Override
    public final int readFully(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    public final int read(byte[] buffer) throws IOException {
        return this.readFully(buffer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int maxCount) throws IOException {
        Checks.checkArgument(offset + maxCount <= buffer.length);
        Checks.checkArgument(offset >= 0 && maxCount >= 0);

        long position = this.position;

        // Cache index
        int cacheIndex = (int) (position / 512L);
        // Offset into cache
        int cacheOffset = (int) (position % 512L);

        // Limited to the bytes left before length; if position is already past length, the value
        // is negative, the loop is skipped and 0 is returned.
        int bytesLeft = (int) Math.min(maxCount, this.length - position);
        int bytesAvail = bytesLeft;

        while (bytesAvail > 0) {
            if (this.cachedSector != cacheIndex) {
                // The source is repositioned on every sector change, so read does not depend on
                // where the source was left.
                this.source.seek((long) cacheIndex * 512);
                this.bytesInBuffer = this.source.read(this.sectorBuffer);
                this.cachedSector = cacheIndex;

                if (this.sink != null) {
                    // The sink is told which sector it is processing before it receives that
                    // sector's bytes.
                    this.sink.setBlock(this.cachedSector);

                    int sinkOffset;
                    // Only sector 0 uses sinkOffset: the sink skips those leading bytes and
                    // processes the rest; e.g. offset 16 processes bytes 16 to 511.
                    if (this.cachedSector == 0) {
                        sinkOffset = this.sinkOffset;
                        this.sink.skip(sinkOffset);
                    }
                    else
                        sinkOffset = 0;

                    int bytesToTransfer = this.bytesInBuffer - sinkOffset;
                    if (bytesToTransfer > 0)
                        this.sink.process(this.sectorBuffer, sinkOffset, bytesToTransfer);
                }
            }

            // A short sector that ends at or before cacheOffset means the source has no more data,
            // so the read stops early and returns what it has copied.
            if (this.bytesInBuffer <= cacheOffset)
                break;

            // Worked example: position 1000 with maxCount 100 starts in sector 1 at offset 488.
            // Sector 1 supplies 24 bytes, then sector 2 is loaded and supplies the other 76 from
            // offset 0, leaving position at 1100.
            if (this.bytesInBuffer - cacheOffset >= bytesAvail) {
                System.arraycopy(this.sectorBuffer, cacheOffset, buffer, offset, bytesAvail);
                bytesAvail = 0;
            }
            else {
                int bytesRead = this.bytesInBuffer - cacheOffset;
                System.arraycopy(this.sectorBuffer, cacheOffset, buffer, offset, bytesRead);
                offset += bytesRead;
                bytesAvail -= bytesRead;

                cacheIndex++;
                cacheOffset = 0;
            }
        }

        // Advance position
        int bytesRead = bytesLeft - bytesAvail;
        this.position += bytesRead;

        return bytesRead;
    }

    /**
     * Reads charCount two-byte characters, consuming 2 * charCount bytes, whereas readString(int,
     * String) reads charCount bytes and then skips two more.
     */
    public final String readString(int charCount) throws IOException {
        char[] chars = new char[charCount];

        for (int i = 0; i < charCount; ++i)
            chars[i] = this.readChar();

        return new String(chars);
    }

    @Override
    public final long transferTo(StreamWriter.SeekOrigin origin, long bytes) {
        if (origin == StreamWriter.SeekOrigin.begin) {
            this.position = bytes;
        }
        else if (origin == StreamWriter.SeekOrigin.current) {
            this.position += bytes;
        }
        else {
            // End-relative seeks count from the source's current length, while the check below
            // uses the logical length.
            this.position = this.source.length() + bytes;
        }

        Checks.checkArgument(this.position >= 0 && this.position <= this.length);
        return this.position;
    }

    public final long seek(StreamWriter.SeekOrigin origin, long bytes) {
        return transferTo(origin, bytes);
    }

    /**
     * Moves the logical end and returns the old one so that a caller can restore it; e.g. with
     * position 700, setLimit(512) pulls position back to 512.
     */
    public final long setLimit(long pos) {
        long old = this.length;
        this.length = pos;

        if (this.position > pos)
            this.position = pos;

        return old;
    }

    public final void updateLength() {
        this.length = this.source.length();
    }

    @Override
    public final boolean isSet(int n) throws IOException {
        return (this.position + n) <= this.length;
    }

}
