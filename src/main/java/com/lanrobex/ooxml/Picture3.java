/*
 * Finds picture data in a binary document stream and writes picture records back. read walks
 * 8-byte record headers, parsed by RecordHeader, from a given offset. For inline pictures it takes
 * an anchor value from one kind of record and hands the body of another kind to readHeader;
 * anchored pictures go to readHeader directly. readHeader parses the picture header and the nested
 * image record header to set type, dataOffset and dataSize, which getFormat, isValidImage and the
 * getters then report. write emits the same layout in reverse, a record header and picture header
 * followed by the bytes from BlipData, and records where the image bytes land.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import com.lanrobex.ooxml.ImageSource2.ImagePlacement;
import com.lanrobex.ooxml.BlipWriter.ImageType;

public final class Picture3 {

    /**
     * One instance is reused for every record in a walk, and each read overwrites all three
     * fields.
     */
    static final class RecordHeader {
        short recordType;
        short recordVersion;
        int recordLength;

        // Returns the size of the header (8 bytes).
        public final int read(DataReader reader, int offset)
                throws IOException {
            // The seek is absolute, so callers pass stream offsets rather than offsets within a
            // record. Afterwards the reader sits just past the header, where the record's body
            // starts.
            reader.seek(StreamWriter.SeekOrigin.begin, offset);

            recordType = reader.readShort();
            recordVersion = reader.readShort();
            recordLength = reader.readInt();
            return 8;
        }
    }

    /**
     * Starts at 0, which lets the first 0xF004 record be searched. It becomes -1 when that search
     * finds nothing, and later records of that kind are then skipped.
     */
    public int anchorOffset;
    /**
     * Set to true only when an inline walk reaches the record it passes to readHeader.
     */
    public boolean complete = false;

    /**
     * readHeader compares these 60 bytes, one by one, with the bytes 18 past the data start of a
     * PICT image. The -1 entries are 0xFF bytes matched literally, not wildcards.
     */
    public static final byte[] HEADER_TEMPLATE =
            {0x14, 0x00, 0x00, 0x00, 0x26, 0x06, 0x0F, 0x00,
                    0x1E, 0x00, -1, -1, -1, -1,
                    0x04, 0x00, 0x14, 0x00, 0x00, 0x00, 0x57, 0x6F,
                    0x72, 0x64, 0x0E, 0x00, 0x4D, 0x69, 0x63, 0x72,
                    0x6F, 0x73, 0x6F, 0x66, 0x74, 0x20, 0x57, 0x6F,
                    0x72, 0x64, 0x0E, 0x00, 0x00, 0x00, 0x26, 0x06,
                    0x0F, 0x00, 0x12, 0x00, 0x57, 0x6F, 0x72, 0x64,
                    -1, -1, 0x08, 0x00, 0x00, 0x00,};

    /**
     * Read and written as a whole 16 bytes.
     */
    byte uid[] = new byte[16];
    public short type;
    byte mapMode;
    byte mapModeOut;
    short scaleFlag;
    int cropTop;
    int cropRight;
    int cropBottom;
    byte brcTop;
    /**
     * Adds cbHeader * 2 bytes to the header length that readHeader computes.
     */
    byte cbHeader;
    byte brcLeft;
    byte brcRight;
    /**
     * Read from a metafile image's prefix; isValidImage needs it to be 0.
     */
    public byte brcFlags;

    /**
     * Holds the absolute stream position of the image bytes, set by readHeader or by write.
     */
    public int dataOffset;
    public int dataSize;

    public Picture3() {
    }

    /**
     * The byte type is stored as a short and selects the two map modes.
     */
    public Picture3(byte type) {
        this();

        this.type = type;

        if (type == 0x03 || type == 0x04)
        {
            mapMode = 0x03;
            mapModeOut = 0x04;
        }
        else if (type == 0x02)// EMF。
        {
            mapMode = 0x02;
            mapModeOut = 0x04;
        }
        else {
            // Types other than 2, 3 and 4 copy the type into both map modes.
            mapMode = type;
            mapModeOut = type;
        }

        AdjustCalculator.fill(uid);
        scaleFlag = (short) 0xff;
        cropTop = 0;
        cropRight = 0x01;
        cropBottom = 0;
        brcTop = 0;
        cbHeader = 0x00;
        brcLeft = 0x00;
        brcRight = 0x00;

        // With brcFlags set to 0xFE, isValidImage is false for an instance built here.
        brcFlags = (byte) 0xFE;
    }

    /**
     * Returns null for any placement other than Inline or Anchor.
     */
    public static Picture3 read(DataReader wordStream, int offset,
                                int length, ImagePlacement placement)
            throws IOException {
        if (ImagePlacement.Inline == placement) {
            Picture3 picture3 = new Picture3();

            int pos = 0;
            RecordHeader rh = new RecordHeader();
            // Each step reads an 8-byte header and then, unless the method returns, skips the
            // record body, so pos always points at the next header.
            while (pos < length) {
                pos += rh.read(wordStream, offset + pos);
                // The constants are cast to short because readShort yields signed values. 0xF004
                // arrives as a negative short and would never equal the plain int literal.
                switch (rh.recordVersion) {
                    case (short) 0xF004: {
                        //  Read Anchor offset.
                        if (picture3.anchorOffset != -1) {
                            int anchor = -1;
                            int pos2 = 0;
                            int recordEnd = rh.recordLength;
                            RecordHeader rh2 = new RecordHeader();
                            // Walks the records nested in this body the same way. -4086 is 0xF00A
                            // as a signed short (0xF00A - 0x10000).
                            while (pos2 < recordEnd) {
                                pos2 += rh2.read(wordStream, offset + pos + pos2);
                                if (rh2.recordVersion == -4086) {
                                    // The reader sits just past the nested header, so this int is
                                    // the first 4 bytes of that record's body.
                                    anchor = wordStream.readInt();
                                    break;
                                }
                                pos2 += rh2.recordLength;
                            }
                            picture3.anchorOffset = anchor;
                        }
                    }
                    break;
                    case (short) 0xF007:
                    {
                        int spRecordLength = rh.recordLength;
                        // offset + pos is the start of this record's body, just past its header.
                        picture3.readHeader(wordStream, offset + pos, placement);

                        picture3.complete = true;
                        return picture3;
                    }
                    default:
                    {
                        // A record of any other kind ends the walk with no result.
                        return null;
                    }
                }
                pos += rh.recordLength;
            }
            // Reached when the walk ends without finding the readHeader record, including when
            // length is zero or negative; complete stays false.
            return picture3;
        }
        else if (ImagePlacement.Anchor == placement) {
            Picture3 picture3 = new Picture3();

            // For anchored pictures, the offset points straight at the image record header, with
            // no picture header before it.
            picture3.readHeader(wordStream, offset, placement);

            return picture3;
        }
        else {
            return null;
        }
    }

    // Returns the length of the picture record, data included.
    private int readHeader(DataReader wordStream, int offset,
                           ImagePlacement placement)
            throws IOException {
        int headerLen = 0;
        RecordHeader rh = new RecordHeader();

        if (ImagePlacement.Inline == placement
                || ImagePlacement.InlineImage == placement) {
            // Read first part.
            wordStream.seek(StreamWriter.SeekOrigin.begin, offset);
            mapMode = wordStream.readByte();
            mapModeOut = wordStream.readByte();
            wordStream.readFully(uid);
            scaleFlag = wordStream.readShort();
            cropTop = wordStream.readInt();
            cropRight = wordStream.readInt();
            cropBottom = wordStream.readInt();
            brcTop = wordStream.readByte();
            cbHeader = wordStream.readByte();
            brcLeft = wordStream.readByte();
            brcRight = wordStream.readByte();

            // The fields just read take 1+1+16+2+4+4+4+1+1+1+1 = 36 bytes, and cbHeader adds two
            // bytes per unit, so cbHeader 3 gives 42.
            headerLen = cbHeader * 2 + 36;
        } else if (ImagePlacement.Anchor == placement) {
            headerLen = 0x00;
        }

        // Read the blip record header.
        headerLen += rh.read(wordStream, offset + headerLen);

        // Maps the image record's second short onto the PicF constants. 0xF01A reads as -4070, and
        // -4070 + 0xFE8 (4072) gives 2, which is PicF_EMF; 0xF01B to 0xF01F give 3 to 7 the same
        // way.
        type = (short) (rh.recordVersion + 0xFE8);

        int exteraLen = 0;

        switch (type) {
            case PicF_EMF:
            case PicF_WMF:
            case PicF_PICT: {
                // A second 16-byte UID follows unless the instance is the single-UID one.
                int count = 1;
                switch (type) {
                    case PicF_EMF:
                        // x ^ k != 0 holds exactly when x != k, so two UIDs are assumed unless the
                        // header's first short, shifted right by 4, equals the listed value.
                        if ((rh.recordType >> 4 ^ 0x3D4) != 0) {
                            count = 2;
                        }
                        break;
                    case PicF_WMF:
                        if ((rh.recordType >> 4 ^ 0x216) != 0) {
                            count = 2;
                        }
                        break;
                    case PicF_PICT:
                        if ((rh.recordType >> 4 ^ 0x542) != 0) {
                            count = 2;
                        }
                        break;
                    default:
                        break;
                }
                // Moves past the one or two UIDs, then 32 more bytes, to the byte read as
                // brcFlags.
                wordStream.seek(StreamWriter.SeekOrigin.begin, offset + headerLen + count * 16);
                wordStream.seek(StreamWriter.SeekOrigin.current, 32);
                brcFlags = wordStream.readByte();
                // The prefix before the metafile data is the UIDs plus 34 bytes, for example 50
                // bytes with one UID.
                exteraLen = count * 16 + 34;
                headerLen += exteraLen;

                dataOffset = offset + headerLen;
                wordStream.seek(StreamWriter.SeekOrigin.begin, dataOffset);
                // With recordLength 1050 and one UID, dataSize is 1000.
                dataSize = rh.recordLength - exteraLen;

                // Adding dataSize makes the return value cover the whole record.
                headerLen += dataSize;

                if (type == PicF_PICT) {
                    // The seek above left the reader at dataOffset, so the comparison covers the
                    // bytes from dataOffset + 18.
                    wordStream.seek(StreamWriter.SeekOrigin.current, 18);
                    byte[] header = new byte[HEADER_TEMPLATE.length];
                    wordStream.readFully(header);

                    // Starts true because the template is not empty; the loop clears it at the
                    // first differing byte.
                    boolean matched = header.length > 0;
                    for (int k = 0; k < header.length && k < HEADER_TEMPLATE.length; k++) {
                        if (header[k] != HEADER_TEMPLATE[k]) {
                            matched = false;
                            break;
                        }
                    }
                    if (matched) {
                        // These two ints directly follow the template. The first moves dataOffset
                        // forward from its current value, and the second replaces dataSize.
                        int dwOffset = wordStream.readInt();
                        int dwSize = wordStream.readInt();

                        dataOffset += dwOffset;
                        // headerLen already counted the earlier dataSize, so this override leaves
                        // the returned length unchanged.
                        dataSize = dwSize;
                    }
                }
            }
            break;

            case PicF_JPEG:
            case PicF_PNG:
            case PicF_DIB:
            {
                // A second 16-byte UID follows unless the instance is the single-UID one.
                int count = 1;
                switch (type) {
                    case PicF_JPEG:
                        if ((rh.recordType >> 4 ^ 0x46A) != 0) {
                            count = 2;
                        }
                        break;
                    case PicF_PNG:
                        if ((rh.recordType >> 4 ^ 0x6E0) != 0) {
                            count = 2;
                        }
                        break;
                    case PicF_DIB:
                        if ((rh.recordType >> 4 ^ 0x7A8) != 0) {
                            count = 2;
                        }
                        break;
                    default:
                        break;
                }
                // Raster images have one byte after the UIDs.
                exteraLen = 1;
                headerLen += (count * 16 + exteraLen);

                dataOffset = offset + headerLen;
                // With recordLength 1017 and one UID, dataSize is 1017 - (16 + 1) = 1000.
                dataSize = rh.recordLength - (count * 16 + exteraLen);

                headerLen += dataSize;
            }
            break;

            // Unknown types leave dataOffset and dataSize untouched, and only the headers are
            // counted in the return value.
            default:
                break;
        }
        return headerLen;
    }

    /**
     * Each value equals the image record's second short plus 0xFE8, as computed in readHeader.
     */
    private static final short PicF_PICT = 4;
    private static final short PicF_EMF = 2;
    private static final short PicF_WMF = 3;
    private static final short PicF_JPEG = 5;
    private static final short PicF_DIB = 7;
    private static final short PicF_PNG = 6;

    public final ImageType getFormat() {
        switch (type) {
            case PicF_EMF:
                return ImageType.eEmf;
            case PicF_WMF:
                return ImageType.eWmf;
            case PicF_PICT:
                return ImageType.ePict;
            case PicF_JPEG:
                return ImageType.eJpg;
            case PicF_DIB:
                return ImageType.eDib;
            case PicF_PNG:
                return ImageType.ePng;
            default:
                return ImageType.eUnknown;
        }
    }

    public final int getDataOffset() {
        return dataOffset;
    }

    public final int getDataSize() {
        return dataSize;
    }

    /**
     * True only for EMF, WMF and PICT types whose brcFlags byte is 0; raster types never pass.
     */
    public final boolean isValidImage() {
        return (type == PicF_EMF || type == PicF_WMF || type == PicF_PICT) && brcFlags == 0;
    }

    public final void write(
            StreamWriter sw, BlipData blipData, int picSize) throws IOException {
        // Holds the writer's monitor for the whole record, so code that also locks sw cannot
        // interleave writes or move the position that start and dataOffset depend on.
        synchronized (sw) {
            int start = (int) sw.position;

            // The first short is 2 with the type in bits 4 and up; for example, type 6 gives 0x62.
            int rh = 2;
            rh = rh | (type << 4);
            sw.writeUnsignedShort(rh);
            sw.writeShort((short) 0xF007);
            // 0x24 is the 36-byte picture header written next, so the record length covers that
            // header plus picSize.
            sw.writeInt(picSize + 0x24);

            // Picture Header
            sw.writeByte(mapMode);// mm
            sw.writeByte(mapModeOut);// mmOut
            sw.writeBytes(uid);// uid.

            sw.writeShort(scaleFlag);// scale.
            sw.writeInt(picSize);
            sw.writeInt(cropRight);

            // start + 0x2C is start plus the 8-byte record header plus the 36-byte picture header,
            // which is where blipData's bytes begin.
            sw.writeInt(start + 0x2C);

            sw.writeByte(brcTop);// top
            sw.writeByte(cbHeader); // cbHeader
            sw.writeByte(brcLeft);// left
            sw.writeByte(brcRight);// right

            switch (type) {
                case PicF_EMF:
                case PicF_WMF:
                case PicF_PICT: {
                    // Picture position.
                    this.dataOffset = (int) sw.position + 58;
                    this.dataSize = picSize - 58;
                }
                break;
                case PicF_JPEG:
                case PicF_PNG:
                case PicF_DIB: {
                    // Picture position.
                    this.dataOffset = (int) sw.position + 16 + 8 + 1;
                    this.dataSize = picSize - 16 - 8 - 1;
                }
                break;
            }

            // Written last, so its bytes start at start + 0x2C.
            blipData.write(sw);
        }
    }
}
