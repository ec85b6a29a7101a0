/*
 * Reads and writes a record made of an 8-byte header followed by one int value, with length set to
 * 4 by the constructor.
 */
package com.lanrobex.ooxml;

public final class ShapeClientData extends OfficeArtRecord {

    private int value;


    public ShapeClientData() {
        super();
        length = 4;
    }

    @Override
    public final int parse(byte[] buf, int start, RecordFactory factory) {
        // header

        int ret = 0;
        // The count returned is readHeader's own result plus 8, while the value is always taken
        // from start + 8.
        ret = readHeader(buf, start);
        value = ByteReader.readInt(buf, start + 8);
        ret = ret + 8;
        return ret;
    }

    // the value that write puts in the record
    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public final int write(byte[] buffer, int offset) {
        int ret;

        // Writes getRecordType, the fixed short 0xf011 and length 4 as the header, then value; the
        // difference between the final and starting offset is 12, the same figure getSize returns.
        ret = offset;
        // header
        ByteReader.writeShort(buffer, offset, getRecordType());
        offset = offset + 2;
        ByteReader.writeShort(buffer, offset, (short) 0xf011);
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
