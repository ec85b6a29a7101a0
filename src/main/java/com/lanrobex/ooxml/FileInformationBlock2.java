/*
 * Holds the fixed 32-byte header of a binary document stream. read checks a signed magic number,
 * loads each field in order, and rejects an AutoText offset that the flag bits don't allow; write
 * emits the same layout back. The 16-bit flags word is read and changed only through the static
 * BitField masks, so the getters, setEncrypted, reset and toString all share that one word.
 * extraFlags holds a second, one-byte set of flags. reset gives default values without touching a
 * stream, and getSize reports the byte count that read and write use.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import org.apache.poi.util.BitField;
import org.apache.poi.util.BitFieldFactory;
import java.io.Serializable;

public abstract class FileInformationBlock2 implements Serializable {
    /**
     * Each bit of the 16-bit flags word falls under exactly one mask from here through the 0x8000
     * one; the 0xF0 mask spans four bits and is set as a number rather than a boolean.
     */
    private final static BitField templateMask = BitFieldFactory.getInstance(1);
    private static BitField onlyAutoTextMask = BitFieldFactory.getInstance(2);
    private static BitField incrementalSaveMask = BitFieldFactory.getInstance(4);
    private static BitField hasPicturesMask = BitFieldFactory.getInstance(8);
    private static BitField fontNibbleMask = BitFieldFactory.getInstance(0xF0);
    private static BitField encryptedMask = BitFieldFactory.getInstance(0x100);
    private static BitField use1TableMask = BitFieldFactory.getInstance(0x200);
    private static BitField reserved1024Mask = BitFieldFactory.getInstance(0x400);
    private static BitField writeReservationMask = BitFieldFactory.getInstance(0x800);
    private static BitField reserved4096Mask = BitFieldFactory.getInstance(0x1000);
    private static BitField loadOverrideMask = BitFieldFactory.getInstance(0x2000);
    private static BitField farEastMask = BitFieldFactory.getInstance(0x4000);
    private static BitField obfuscatedMask = BitFieldFactory.getInstance(0x8000);
    /**
     * toString tests loadOverridePageMask against extraFlags rather than flags, which is why these
     * single-bit values can repeat the ones above.
     */
    private static BitField page1Mask = BitFieldFactory.getInstance(1);
    private static BitField page2Mask = BitFieldFactory.getInstance(2);
    private static BitField loadOverridePageMask = BitFieldFactory.getInstance(4);
    private static BitField page8Mask = BitFieldFactory.getInstance(8);
    private static BitField page16Mask = BitFieldFactory.getInstance(16);
    private static BitField pageNumMask = BitFieldFactory.getInstance(448);
    /**
     * 16-bit fields are kept in ints after readShort, so a stored value above 0x7FFF comes back
     * negative; write casts each one back to short, so the bits round-trip.
     */
    protected int fibVersion;
    protected int languageId;
    protected int autoTextOffset;
    protected short flags;
    protected int fibBack;
    protected int key;
    protected short extraFlags;
    protected int reserved1;
    protected int reserved2;
    protected int reserved3;
    protected int reserved4;

    /**
     * Assigns each flags bit one at a time, giving flags 0x12F0: 0xF0 from the four-bit nibble set
     * to 0xf, 0x200 from use1Table and 0x1000 from the reserved 4096 bit, with all other bits
     * clear. fibVersion and fibBack get 0xC1 and 0xbf, and languageId gets 1033.
     */
    public void reset() {
        this.fibVersion = 0xC1;
        this.languageId = 1033;
        this.autoTextOffset = 0;
        this.flags = (short) templateMask.setBoolean(this.flags, false);

        this.autoTextOffset = 0;
        this.flags = (short) onlyAutoTextMask.setBoolean(this.flags, false);

        this.flags = (short) incrementalSaveMask.setBoolean(this.flags, false);

        this.flags = (short) hasPicturesMask.setBoolean(this.flags, false);

        this.flags = (short) fontNibbleMask.setValue(this.flags, 0xf);

        setEncrypted(false);

        this.flags = (short) use1TableMask.setBoolean(this.flags, true);

        this.flags = (short) reserved1024Mask.setBoolean(this.flags, false);

        this.flags = (short) writeReservationMask.setBoolean(this.flags, false);

        this.flags = (short) reserved4096Mask.setBoolean(this.flags, true);

        this.flags = (short) loadOverrideMask.setBoolean(this.flags, false);

        this.flags = (short) farEastMask.setBoolean(this.flags, false);

        this.flags = (short) obfuscatedMask.setBoolean(this.flags, false);

        this.fibBack = 0xbf;

        this.key = 0;

        this.extraFlags = 0x0;
        this.reserved1 = 0x0;
        this.reserved2 = 0x0;
        this.reserved3 = 0x0;
        this.reserved4 = 0x0;
    }

    /**
     * Consumes exactly 32 bytes, in the order write produces them. A short after the version and a
     * byte before extraFlags are read and dropped. The stream must be positioned at the start of
     * the block.
     */
    public final void read(CachedStreamReader source) throws IOException {
        short magicNum = source.readShort();
        // readShort yields a signed value and 0xa5ec does not fit in a short, so the constant is
        // cast as well. In the message the sign-extended value prints as ffffa5ec-style hex.
        if (magicNum != (short) 0xa5ec) {
            throw new IOException("Illegal magic number : 0x" + Integer.toHexString(magicNum));
        } else {
            this.fibVersion = source.readShort();
            // An unexpected version only logs a warning; reading continues with the same layout.
            if (this.fibVersion != 0xC1) {
                Log2.warn("Unknow fib version : 0x" + Integer.toHexString(this.fibVersion));
            }

            source.readShort();
            this.languageId = source.readShort();
            this.autoTextOffset = source.readShort();
            this.flags = source.readShort();
            this.fibBack = source.readShort();
            this.key = source.readInt();
            source.readByte();
            this.extraFlags = source.readByte();
            this.reserved1 = source.readShort();
            this.reserved2 = source.readShort();
            this.reserved3 = source.readInt();
            this.reserved4 = source.readInt();
            // Rejects a nonzero AutoText offset unless the template bit is set and the
            // only-AutoText bit is clear. For example, flags 0x0001 with offset 0x40 pass, while
            // flags 0x0003 or 0x0000 with that offset throw, and the message depends on which test
            // failed first.
            if ((isOnlyAutoText() || !isTemplate()) && this.autoTextOffset != 0) {
                if (isOnlyAutoText()) {
                    throw new IOException("This document only contain autotext but fib autotext offset is : 0x" + Integer.toHexString(this.autoTextOffset));
                } else {
                    throw new IOException("This document doesn\'t a template document but fib autotext offset is : 0x" + Integer.toHexString(this.autoTextOffset));
                }
            }
        }
    }

    /**
     * Writes 32 bytes matching read and getSize, but emits the constant 0xC1 rather than the
     * fibVersion field and writes zero into the two slots that read discards.
     */
    public void write(StreamWriter writer) throws IOException {
        // Magic number.
        writer.writeShort((short) 0xa5ec);
        // FIB version.
        writer.writeShort((short) 0xC1);
        // Reserved
        writer.writeShort((short) 0);
        // Language ID
        writer.writeShort((short) this.languageId);
        // AutoText offset
        writer.writeShort((short) this.autoTextOffset);
        // Flags
        writer.writeShort(this.flags);
        // FIB back
        writer.writeShort((short) this.fibBack);
        // Key
        writer.writeInt(this.key);
        // Reserved
        writer.writeByte((byte) 0);
        // Extra flags
        writer.writeByte((byte) this.extraFlags);
        // Reserved
        writer.writeShort((short) this.reserved1);
        // Reserved
        writer.writeShort((short) this.reserved2);
        // Reserved
        writer.writeInt(this.reserved3);
        // Reserved
        writer.writeInt(this.reserved4);
    }

    private boolean isTemplate() {
        return templateMask.isSet(this.flags);
    }

    private boolean isOnlyAutoText() {
        return onlyAutoTextMask.isSet(this.flags);
    }

    public final boolean isEncrypted() {
        return encryptedMask.isSet(this.flags);
    }

    /**
     * Only bit 0x100 changes; the other flags bits are kept.
     */
    public final void setEncrypted(boolean encrypted) {
        this.flags = (short) encryptedMask.setBoolean(this.flags, encrypted);
    }

    public final boolean isUse1Table() {
        return use1TableMask.isSet(this.flags);
    }

    public final boolean isObfuscated() {
        return obfuscatedMask.isSet(this.flags);
    }

    public final int getKey() {
        return this.key;
    }

    public final void setKey(int keyobj) {
        this.key = keyobj;
    }

    @Override
    public String toString() {
        // Reports each flag through its mask; the load-override-page entry is taken from
        // extraFlags.
        return new StringBuffer("{\n").append("\tFibVersion=0x").append(Integer.toHexString(this.fibVersion)).append(";\n").append("\tLangID=").append(this.languageId).append(";\n").append("\tAutoTextOffset=0x").append(Integer.toHexString(this.autoTextOffset)).append(";\n").append("\tIsTemlate=").append(this.isTemplate()).append(";\n").append("\tIsOnlyAutoText=").append(this.isOnlyAutoText()).append(";\n").append("\tIsIncrementalSave=").append(incrementalSaveMask.isSet(this.flags)).append(";\n").append("\tIsHasPictures=").append(hasPicturesMask.isSet(this.flags)).append(";\n").append("\tIsEncrypted=").append(this.isEncrypted()).append(";\n").append("\tIsUse1Table=").append(this.isUse1Table()).append(";\n").append("\tIsWriteReservation=").append(writeReservationMask.isSet(this.flags)).append(";\n").append("\tIsLoadOverride=").append(loadOverrideMask.isSet(this.flags)).append(";\n").append("\tIsFarEast=").append(farEastMask.isSet(this.flags)).append(";\n").append("\tIsObfuscated=").append(this.isObfuscated()).append(";\n").append("\tFibBack=").append(this.fibBack).append(";\n").append("\tKey=").append(this.key).append(";\n").append("\tIsLoadOverridePage=").append(loadOverridePageMask.isSet(this.extraFlags)).append(";\n").append("}").toString();
    }

    /**
     * 32 is the sum of the field widths in read and write: seven shorts, one int, two bytes, two
     * more shorts and two ints.
     */
    public int getSize() {
        return 32;
    }

    public enum FibVersion {
        word97, word2000, word2002, word2003, word2007
    }
}
