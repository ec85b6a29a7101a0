/*
 * Models a document's file information block as a base part handled by FileInformationBlock2,
 * followed by four tables: 14 shorts, 22 ints, a count-prefixed map of int pairs addressed by
 * entry index, and a count-prefixed short array whose first value decides the version. Reading
 * takes two calls in order: the reader constructor loads the base from stream position 0, then
 * read2 seeks past the base, loads the four tables and sets the version. write and getSize follow
 * the same layout, so a change to one table's encoding must be made in read2, write and getSize
 * together. The many accessors only index fixed slots of the int table and the pair map.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import junit.framework.Assert;

public final class FileInformationBlock extends FileInformationBlock2 implements Cloneable
{

    /**
     * Loads only the base part, and the four tables stay unset until read2 runs, so write, getSize
     * and reset need read2 first. The seek makes the base read start at byte 0 whatever the
     * reader's current position. word97 is a provisional version that read2 replaces.
     */
    public FileInformationBlock(CachedStreamReader reader)
            throws IOException
    {
        reader.seek(StreamWriter.SeekOrigin.begin, 0);
        // read fib base.
        super.read(reader);
        this.version = FileInformationBlock2.FibVersion.word97;
    }

    /**
     * Builds a block in memory with no stream. The flag map and the short array are created for
     * the given version, and reset can then fill in default values before write.
     */
    public FileInformationBlock(FibVersion fibVersion)
    {
        version = fibVersion;
        shortTable = new ShortTable();
        longTable = new LongTable();
        flagTable = new FlagMap(this.version);
        clxTable = new VersionedShortArray(this.version);
    }

    /**
     * Expects the base to be read already, because the start position is taken from
     * super.getSize(). Each table is created anew here, so values set earlier through the
     * accessors are discarded.
     */
    public final void read2(CachedStreamReader stream)
            throws IOException
    {
        stream.seek(StreamWriter.SeekOrigin.begin, super.getSize());

        shortTable = new ShortTable();
        short shortCount = stream.readShort();
        // junit's assertEquals throws AssertionFailedError when the stored count is not 14, so a
        // stream with a different layout stops here before the loop reads anything.
        Assert.assertEquals((short) 14, shortCount);
        for (int i = 0; i < shortCount; i++)
        {
            // Each entry takes 2 bytes, so this table spans 2 + 14 * 2 = 30 bytes including its
            // count.
            shortTable.values[i] = stream.readShort();
        }

        longTable = new LongTable();
        short longCount = stream.readShort();
        // The same check applies to the int table: 22 entries of 4 bytes each follow the count.
        Assert.assertEquals((short) 22, longCount);
        for (int i = 0; i < longCount; i++)
        {
            longTable.values[i] = stream.readInt();
        }

        // Both constructors read their own count and contents from where the int table ended, so
        // this order has to match the order write uses.
        flagTable = new FlagMap(stream);
        clxTable = new VersionedShortArray(stream);
        // The first short of the array selects the version. For example, a first value of 0x10C
        // (268) gives word2003, and a value not listed, such as 0x112, falls through to word2007.
        if (clxTable.values.length != 0)
        {
            switch (clxTable.values[0])
            {
                case 0x101:
                    this.version = FileInformationBlock2.FibVersion.word2002;
                    break;
                case 0xD9:
                    this.version = FileInformationBlock2.FibVersion.word2000;
                    break;
                case 0x10C:
                    this.version = FileInformationBlock2.FibVersion.word2003;
                    break;
                default:
                    this.version = FileInformationBlock2.FibVersion.word2007;
                    break;
            }
        }
        else
        {
            // An empty array gives word97, the same provisional value the reader constructor sets.
            this.version = FileInformationBlock2.FibVersion.word97;
        }
    }

    /**
     * Emits the layout read2 reads: base, then the counts 14 and 22 with their entries, then the
     * pair map and the short array. The counts 14 and 22 are constants here, not taken from the
     * arrays' lengths.
     */
    @Override
    public final void write(StreamWriter writer)
            throws IOException
    {
        super.write(writer);

        writer.writeShort((short) 14);
        for (int i = 0; i < 14; i++)
        {
            writer.writeShort(shortTable.values[i]);
        }
        writer.writeShort((short) 22);
        for (int i = 0; i < 22; i++)
        {
            writer.writeInt(longTable.values[i]);
        }
        // The count written is half the number of ints that follow, so a map holding 8 ints is
        // written as count 4 followed by 8 ints of 4 bytes each.
        writer.writeShort((short) (flagTable.values.length / 2));
        for (int value : flagTable.values)
        {
            writer.writeInt(value);
        }
        // Here the count equals the number of shorts that follow.
        writer.writeShort((short) clxTable.values.length);
        for (int i = 0; i < clxTable.values.length; i++)
        {
            writer.writeShort(clxTable.values[i]);
        }
    }

    /**
     * With a pair map of 4 ints and a one-entry short array, this gives super.getSize() + 30 + 90
     * + 18 + 4, which is 142 bytes beyond the base and matches what write emits.
     */
    @Override
    public final int getSize()
    {
        // short table (2 + 14 * 2) and long table (2 + 22 * 4).
        return super.getSize() + 30 + 90 + (flagTable.values.length * 4 + 2) + (clxTable.values.length * 2 + 2);
    }

    /**
     * Needs the tables to exist, as they do after the version constructor or read2. The base is
     * reset first; then only the listed slots receive fixed values, and every other slot keeps
     * what it held.
     */
    @Override
    public final void reset()
    {
        super.reset();
        shortTable.values[0] = 27234;
        shortTable.values[1] = 27234;
        shortTable.values[2] = 27235;
        shortTable.values[3] = 27235;
        shortTable.values[13] = 1033;
        longTable.values[1] = 1082014;
        longTable.values[2] = 1082014;
        longTable.values[11] = 0xFFFFF;
        longTable.values[14] = 0xFFFFF;
        longTable.values[17] = 0xFFFFF;
        flagTable.values[174] = -503197440;
        flagTable.values[175] = 30083014;
        // 268 equals 0x10C, so a block written after reset and read back through read2 reports
        // word2003.
        clxTable.values[0] = 268;
    }

    /**
     * Set by both constructors and by read2; no other method here changes it.
     */
    private FileInformationBlock2.FibVersion version;

    /// <summary>
    /// 返回当前fib的版本。
    /// </summary>
    public final FileInformationBlock2.FibVersion isTemplate()
    {
        // Returns the same field as getVersion.
        return version;
    }

    public final FileInformationBlock2.FibVersion getVersion()
    {
        return version;
    }

    /**
     * write always emits 14 entries from this table, and read2 refuses any other count, so the
     * array must hold at least 14 values.
     */
    private ShortTable shortTable;
    /**
     * write emits 22 ints from this table. Slots 3 to 5 and 7 to 10 are also exposed below as text
     * lengths.
     */
    private LongTable longTable;
    /**
     * Entries are addressed by index through first and second; for example, entry 15 holds the
     * style table's offset and size.
     */
    private FlagMap flagTable;
    /**
     * Its first value decides the version in read2, and reset stores 268 there.
     */
    private VersionedShortArray clxTable;

    /**
     * Writes slot 0, which write emits as the first int after the count 22.
     */
    public final void setLongValue0(int value)
    {
        longTable.values[0] = value;
    }

    /**
     * Reads slot 3, the same slot that mainTextLength reads and setLongValue3 writes.
     */
    public final int isOnlyAutoText()
    {
        return longTable.values[3];
    }

    public final void setLongValue3(int value)
    {
        longTable.values[3] = value;
    }

    /**
     * Slot 4 is also the value footnoteTextLength returns.
     */
    public final int getLongValue4()
    {
        return longTable.values[4];
    }

    public final void setLongValue4(int value)
    {
        longTable.values[4] = value;
    }

    /**
     * Slot 5 is also returned by headerTextLength; this class has no setter for it.
     */
    public final int getLongValue5()
    {
        return longTable.values[5];
    }

    /**
     * Slot 7 is also returned by commentTextLength.
     */
    public final int getLongValue7()
    {
        return longTable.values[7];
    }

    public final void setLongValue7(int value)
    {
        longTable.values[7] = value;
    }

    /**
     * Slot 8 is also returned by endnoteTextLength.
     */
    public final int getLongValue8()
    {
        return longTable.values[8];
    }

    public final void setLongValue8(int value)
    {
        longTable.values[8] = value;
    }

    /**
     * Slot 9 is also returned by textboxTextLength.
     */
    public final int getLongValue9()
    {
        return longTable.values[9];
    }

    public final void setLongValue9(int value)
    {
        longTable.values[9] = value;
    }

    /**
     * Slot 10 is also returned by headerTextboxTextLength; this class has no setter for it.
     */
    public final int getLongValue10()
    {
        return longTable.values[10];
    }

    /**
     * Returns the first half of entry 1, the same value styleSheetOffset returns.
     */
    public final int getFlag1()
    {
        return flagTable.first(1);
    }

    /**
     * Stores one value into the first half of both entries 0 and 1, so those two halves are equal
     * after this call.
     */
    public final void setFlag0And1(int value)
    {
        flagTable.setFirst(0, value);
        flagTable.setFirst(1, value);
    }

    /**
     * Does the same for the second halves of entries 0 and 1.
     */
    public final void setFlagB0And1(int value)
    {
        flagTable.setSecond(0, value);
        flagTable.setSecond(1, value);
    }

    /**
     * Entry 12 is also read by charBinTableOffset and charBinTableSize.
     */
    public final int getFlag12()
    {
        return flagTable.first(12);
    }

    public final void setFlag12(int value)
    {
        flagTable.setFirst(12, value);
    }

    public final int getFlagB12()
    {
        return flagTable.second(12);
    }

    public final void setFlagB12(int value)
    {
        flagTable.setSecond(12, value);
    }

    /**
     * Entry 13 is also read by paraBinTableOffset and paraBinTableSize.
     */
    public final int getFlag13()
    {
        return flagTable.first(13);
    }

    public final void setFlag13(int value)
    {
        flagTable.setFirst(13, value);
    }

    public final int getFlagB13()
    {
        return flagTable.second(13);
    }

    public final void setFlagB13(int value)
    {
        flagTable.setSecond(13, value);
    }

    /**
     * themeTableOffset reads this first half of entry 31, and no method here reads the second half
     * that setFlagB31 writes.
     */
    public final int getFlag31()
    {
        return flagTable.first(31);
    }

    public final void setFlag31(int value)
    {
        flagTable.setFirst(31, value);
    }

    public final void setFlagB31(int value)
    {
        flagTable.setSecond(31, value);
    }

    /**
     * Returns the same value as pieceTableOffset. setFlagB33 writes the second half of entry 33,
     * which no method here reads.
     */
    public final int getFlag33()
    {
        return flagTable.first(33);
    }

    public final void setFlag33(int value)
    {
        flagTable.setFirst(33, value);
    }

    public final void setFlagB33(int value)
    {
        flagTable.setSecond(33, value);
    }

    /**
     * Entry 50 is also returned by drawingOffset.
     */
    public final int getFlag50()
    {
        return flagTable.first(50);
    }

    /**
     * Entry 56 is the one textboxTableOffset reads; entries 75 and 73 below match
     * textboxLinkTableOffset and listTableOffset.
     */
    public final int getFlag56()
    {
        return flagTable.first(56);
    }

    public final int getFlag75()
    {
        return flagTable.first(75);
    }

    public final int getFlag73()
    {
        return flagTable.first(73);
    }

    /**
     * Entries 4 and 5 are read again by commentRefsOffset and commentTextOffset.
     */
    public final int getFlag4()
    {
        return flagTable.first(4);
    }

    public final int getFlag5()
    {
        return flagTable.first(5);
    }

    /**
     * Entries 42 and 43 back commentStartsOffset and commentEndsOffset.
     */
    public final int getFlag42()
    {
        return flagTable.first(42);
    }

    public final int getFlag43()
    {
        return flagTable.first(43);
    }

    /**
     * Entries 22 and 23 back bookmarkStartsOffset and bookmarkEndsOffset.
     */
    public final int getFlag22()
    {
        return flagTable.first(22);
    }

    public final int getFlag23()
    {
        return flagTable.first(23);
    }

    /**
     * Entries 46 and 47 back endnoteRefsOffset and endnoteTextOffset.
     */
    public final int getFlag46()
    {
        return flagTable.first(46);
    }

    public final int getFlag47()
    {
        return flagTable.first(47);
    }

    /**
     * Entries 2 and 3 back footnoteRefsOffset and footnoteTextOffset.
     */
    public final int getFlag2()
    {
        return flagTable.first(2);
    }

    public final int getFlag3()
    {
        return flagTable.first(3);
    }

    /**
     * Entry 6 backs sectionTableOffset, entry 40 backs shapeTableOffset, and entry 74 backs
     * listOverrideOffset.
     */
    public final int getFlag6()
    {
        return flagTable.first(6);
    }

    public final int getFlag40()
    {
        return flagTable.first(40);
    }

    public final int getFlag74()
    {
        return flagTable.first(74);
    }

    /**
     * Entry 37 backs commentLinksOffset, entry 21 backs bookmarkNamesOffset, and entry 15 backs
     * styleTableOffset.
     */
    public final int getFlag37()
    {
        return flagTable.first(37);
    }

    public final int getFlag21()
    {
        return flagTable.first(21);
    }

    public final int getFlag15()
    {
        return flagTable.first(15);
    }

    /**
     * The getFlagB methods return the second half of the same entries, which the named accessors
     * at the end of the class expose as sizes.
     */
    public final int getFlagB50()
    {
        return flagTable.second(50);
    }

    public final int getFlagB56()
    {
        return flagTable.second(56);
    }

    public final int getFlagB75()
    {
        return flagTable.second(75);
    }

    public final int getFlagB73()
    {
        return flagTable.second(73);
    }

    public final int getFlagB4()
    {
        return flagTable.second(4);
    }

    public final int getFlagB5()
    {
        return flagTable.second(5);
    }

    public final int getFlagB42()
    {
        return flagTable.second(42);
    }

    public final int getFlagB43()
    {
        return flagTable.second(43);
    }

    public final int getFlagB22()
    {
        return flagTable.second(22);
    }

    public final int getFlagB23()
    {
        return flagTable.second(23);
    }

    public final int getFlagB46()
    {
        return flagTable.second(46);
    }

    public final int getFlagB47()
    {
        return flagTable.second(47);
    }

    public final int getFlagB2()
    {
        return flagTable.second(2);
    }

    public final int getFlagB3()
    {
        return flagTable.second(3);
    }

    public final int getFlagB6()
    {
        return flagTable.second(6);
    }

    public final int getFlagB40()
    {
        return flagTable.second(40);
    }

    public final int getFlagB37()
    {
        return flagTable.second(37);
    }

    public final int getFlagB21()
    {
        return flagTable.second(21);
    }

    /**
     * Entry 11 backs extraTableOffset and extraTableSize.
     */
    public final int getFlag11()
    {
        return flagTable.first(11);
    }

    public final int getFlagB11()
    {
        return flagTable.second(11);
    }

    /**
     * Entries 36, 24, 32, 51, 30, 86, 19, 48, 18, 17, 16, 94 and 91 are set here and through the
     * matching setFlagB methods, but no method in this class reads them back. Their values reach
     * the stream only through write.
     */
    public final void setFlag36(int value)
    {
        flagTable.setFirst(36, value);
    }

    public final void setFlag24(int value)
    {
        flagTable.setFirst(24, value);
    }

    public final void setFlag73(int value)
    {
        flagTable.setFirst(73, value);
    }

    public final void setFlag32(int value)
    {
        flagTable.setFirst(32, value);
    }

    public final void setFlag51(int value)
    {
        flagTable.setFirst(51, value);
    }

    public final void setFlag30(int value)
    {
        flagTable.setFirst(30, value);
    }

    public final void setFlag4(int value)
    {
        flagTable.setFirst(4, value);
    }

    public final void setFlag5(int value)
    {
        flagTable.setFirst(5, value);
    }

    public final void setFlag42(int value)
    {
        flagTable.setFirst(42, value);
    }

    public final void setFlag43(int value)
    {
        flagTable.setFirst(43, value);
    }

    public final void setFlag22(int value)
    {
        flagTable.setFirst(22, value);
    }

    public final void setFlag23(int value)
    {
        flagTable.setFirst(23, value);
    }

    public final void setFlag86(int value)
    {
        flagTable.setFirst(86, value);
    }

    public final void setFlag46(int value)
    {
        flagTable.setFirst(46, value);
    }

    public final void setFlag47(int value)
    {
        flagTable.setFirst(47, value);
    }

    public final void setFlag19(int value)
    {
        flagTable.setFirst(19, value);
    }

    public final void setFlag48(int value)
    {
        flagTable.setFirst(48, value);
    }

    public final void setFlag18(int value)
    {
        flagTable.setFirst(18, value);
    }

    public final void setFlag17(int value)
    {
        flagTable.setFirst(17, value);
    }

    public final void setFlag16(int value)
    {
        flagTable.setFirst(16, value);
    }

    public final void setFlag2(int value)
    {
        flagTable.setFirst(2, value);
    }

    public final void setFlag3(int value)
    {
        flagTable.setFirst(3, value);
    }

    public final void setFlag6(int value)
    {
        flagTable.setFirst(6, value);
    }

    public final void setFlag40(int value)
    {
        flagTable.setFirst(40, value);
    }

    public final void setFlag50(int value)
    {
        flagTable.setFirst(50, value);
    }

    public final void setFlag56(int value)
    {
        flagTable.setFirst(56, value);
    }

    public final void setFlag75(int value)
    {
        flagTable.setFirst(75, value);
    }

    public final void setFlag74(int value)
    {
        flagTable.setFirst(74, value);
    }

    /**
     * Entry 94 is the highest index any accessor here touches. reset writes ints 174 and 175 of
     * the map directly, bypassing first and second.
     */
    public final void setFlag94(int value)
    {
        flagTable.setFirst(94, value);
    }

    public final void setFlag91(int value)
    {
        flagTable.setFirst(91, value);
    }

    public final void setFlag37(int value)
    {
        flagTable.setFirst(37, value);
    }

    public final void setFlag21(int value)
    {
        flagTable.setFirst(21, value);
    }

    public final void setFlag15(int value)
    {
        flagTable.setFirst(15, value);
    }

    /**
     * The setFlagB methods mirror the setFlag methods above, writing the second half of each entry
     * instead of the first.
     */
    public final void setFlagB36(int value)
    {
        flagTable.setSecond(36, value);
    }

    public final void setFlagB24(int value)
    {
        flagTable.setSecond(24, value);
    }

    public final void setFlagB73(int value)
    {
        flagTable.setSecond(73, value);
    }

    public final void setFlagB32(int value)
    {
        flagTable.setSecond(32, value);
    }

    public final void setFlagB51(int value)
    {
        flagTable.setSecond(51, value);
    }

    public final void setFlagB30(int value)
    {
        flagTable.setSecond(30, value);
    }

    public final void setFlagB4(int value)
    {
        flagTable.setSecond(4, value);
    }

    public final void setFlagB5(int value)
    {
        flagTable.setSecond(5, value);
    }

    public final void setFlagB42(int value)
    {
        flagTable.setSecond(42, value);
    }

    public final void setFlagB43(int value)
    {
        flagTable.setSecond(43, value);
    }

    public final void setFlagB22(int value)
    {
        flagTable.setSecond(22, value);
    }

    public final void setFlagB23(int value)
    {
        flagTable.setSecond(23, value);
    }

    public final void setFlagB86(int value)
    {
        flagTable.setSecond(86, value);
    }

    public final void setFlagB46(int value)
    {
        flagTable.setSecond(46, value);
    }

    public final void setFlagB47(int value)
    {
        flagTable.setSecond(47, value);
    }

    public final void setFlagB19(int value)
    {
        flagTable.setSecond(19, value);
    }

    public final void setFlagB48(int value)
    {
        flagTable.setSecond(48, value);
    }

    public final void setFlagB18(int value)
    {
        flagTable.setSecond(18, value);
    }

    public final void setFlagB17(int value)
    {
        flagTable.setSecond(17, value);
    }

    public final void setFlagB16(int value)
    {
        flagTable.setSecond(16, value);
    }

    public final void setFlagB2(int value)
    {
        flagTable.setSecond(2, value);
    }

    public final void setFlagB3(int value)
    {
        flagTable.setSecond(3, value);
    }

    public final void setFlagB6(int value)
    {
        flagTable.setSecond(6, value);
    }

    public final void setFlagB40(int value)
    {
        flagTable.setSecond(40, value);
    }

    public final void setFlagB50(int value)
    {
        flagTable.setSecond(50, value);
    }

    public final void setFlagB56(int value)
    {
        flagTable.setSecond(56, value);
    }

    public final void setFlagB75(int value)
    {
        flagTable.setSecond(75, value);
    }

    public final void setFlagB74(int value)
    {
        flagTable.setSecond(74, value);
    }

    public final void setFlagB94(int value)
    {
        flagTable.setSecond(94, value);
    }

    public final void setFlagB91(int value)
    {
        flagTable.setSecond(91, value);
    }

    public final void setFlagB37(int value)
    {
        flagTable.setSecond(37, value);
    }

    public final void setFlagB21(int value)
    {
        flagTable.setSecond(21, value);
    }

    public final void setFlagB15(int value)
    {
        flagTable.setSecond(15, value);
    }

    /**
     * Together with setFlagB11, this fills the entry read by extraTableOffset and extraTableSize.
     */
    public final void setFlag11(int value)
    {
        flagTable.setFirst(11, value);
    }

    public final void setFlagB11(int value)
    {
        flagTable.setSecond(11, value);
    }


    // fc/lcb pairs of FibRgFcLcb97 read by DocumentWriter (fc in the table stream, lcb its size)
    public final int styleTableOffset() { return flagTable.first(15); }
    public final int styleTableSize() { return flagTable.second(15); }
    public final int pieceTableOffset() { return flagTable.first(33); }
    public final int charBinTableOffset() { return flagTable.first(12); }
    public final int charBinTableSize() { return flagTable.second(12); }
    public final int paraBinTableOffset() { return flagTable.first(13); }
    public final int paraBinTableSize() { return flagTable.second(13); }
    public final int sectionTableOffset() { return flagTable.first(6); }
    public final int sectionTableSize() { return flagTable.second(6); }
    public final int shapeTableOffset() { return flagTable.first(40); }
    public final int shapeTableSize() { return flagTable.second(40); }
    public final int textboxTableOffset() { return flagTable.first(56); }
    public final int textboxTableSize() { return flagTable.second(56); }
    public final int textboxLinkTableOffset() { return flagTable.first(75); }
    public final int textboxLinkTableSize() { return flagTable.second(75); }
    public final int drawingOffset() { return flagTable.first(50); }
    public final int drawingSize() { return flagTable.second(50); }
    public final int themeTableOffset() { return flagTable.first(31); }
    public final int listTableOffset() { return flagTable.first(73); }
    public final int listTableSize() { return flagTable.second(73); }
    public final int listOverrideOffset() { return flagTable.first(74); }
    /**
     * Entry 1 is distinct from entry 15, which styleTableOffset reads, and it has no size accessor
     * here.
     */
    public final int styleSheetOffset() { return flagTable.first(1); }
    public final int bookmarkNamesOffset() { return flagTable.first(21); }
    public final int bookmarkNamesSize() { return flagTable.second(21); }
    public final int bookmarkStartsOffset() { return flagTable.first(22); }
    public final int bookmarkStartsSize() { return flagTable.second(22); }
    public final int bookmarkEndsOffset() { return flagTable.first(23); }
    public final int bookmarkEndsSize() { return flagTable.second(23); }
    public final int footnoteRefsOffset() { return flagTable.first(2); }
    public final int footnoteRefsSize() { return flagTable.second(2); }
    public final int footnoteTextOffset() { return flagTable.first(3); }
    public final int footnoteTextSize() { return flagTable.second(3); }
    public final int endnoteRefsOffset() { return flagTable.first(46); }
    public final int endnoteRefsSize() { return flagTable.second(46); }
    public final int endnoteTextOffset() { return flagTable.first(47); }
    public final int endnoteTextSize() { return flagTable.second(47); }
    public final int commentTextOffset() { return flagTable.first(5); }
    public final int commentTextSize() { return flagTable.second(5); }
    public final int commentStartsOffset() { return flagTable.first(42); }
    public final int commentStartsSize() { return flagTable.second(42); }
    public final int commentEndsOffset() { return flagTable.first(43); }
    public final int commentEndsSize() { return flagTable.second(43); }
    public final int commentRefsOffset() { return flagTable.first(4); }
    public final int commentRefsSize() { return flagTable.second(4); }
    public final int commentLinksOffset() { return flagTable.first(37); }
    public final int commentLinksSize() { return flagTable.second(37); }
    public final int extraTableOffset() { return flagTable.first(11); }
    public final int extraTableSize() { return flagTable.second(11); }
    // character counts of FibRgLw97
    public final int mainTextLength() { return longTable.values[3]; }
    /**
     * Slots 3, 4, 5 and 7 to 10 are exposed by these methods. Slot 6 has no named accessor, and
     * write emits it like any other slot.
     */
    public final int footnoteTextLength() { return longTable.values[4]; }
    public final int headerTextLength() { return longTable.values[5]; }
    public final int commentTextLength() { return longTable.values[7]; }
    public final int endnoteTextLength() { return longTable.values[8]; }
    public final int textboxTextLength() { return longTable.values[9]; }
    public final int headerTextboxTextLength() { return longTable.values[10]; }


}
