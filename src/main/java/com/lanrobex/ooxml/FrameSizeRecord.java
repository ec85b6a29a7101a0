/*
 * Reads and writes a 12-byte record: an 8-byte header followed by one int value at offset 8, with
 * length fixed at 4 by the constructor.
 */
package com.lanrobex.ooxml;

public final class FrameSizeRecord extends OfficeArtRecord {

    private int value;


    public FrameSizeRecord() {
        super();
        length = 4;
    }

    /**
     * Reads the header through readHeader, then the int at start + 8; it returns a fixed 12
     * whatever the header says, so callers step over exactly 12 bytes.
     */
    @Override
    public final int parse(byte[] buf, int start, RecordFactory factory) {
        readHeader(buf, start);
        value = ByteReader.readInt(buf, start + 8);
        return 12;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public final int write(byte[] buffer, int offset) {
        int ret;

        // Writes getRecordType, then the fixed short 0xf010, then the length 4, then value;
        // offsets advance 2 + 2 + 4 + 4, so the result is 12, matching getSize.
        ret = offset;
        // header
        ByteReader.writeShort(buffer, offset, getRecordType());
        offset = offset + 2;
        ByteReader.writeShort(buffer, offset, (short) 0xf010);
        offset = offset + 2;
        ByteReader.writeInt(buffer, offset, 4);

        offset = offset + 4;
        ByteReader.writeInt(buffer, offset, value);
        offset = offset + 4;
        ret = offset - ret;
        return ret;
    }

    @Override
    public final int getSize() {
        return 4 + 8;
    }
}
