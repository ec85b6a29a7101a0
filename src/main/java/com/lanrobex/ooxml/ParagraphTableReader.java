/*
 * Decodes a paragraph block whose byte 511 holds the paragraph count; the block starts with
 * count+1 int boundaries, followed by a one-byte code for each paragraph, spaced 13 bytes apart.
 * seek then moves currentIndex so that a position lies between paragraphFcs[currentIndex-1] and
 * paragraphFcs[currentIndex], searching only when the position leaves the current range.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class ParagraphTableReader extends BlockBuffer {
    public int paragraphCount;
    public int currentIndex;
    /**
     * n paragraphs need n+1 boundaries, so 30 entries cover the maximum of 29.
     */
    public int[] paragraphFcs = new int[30];
    public short[] paragraphCodes = new short[29];
    public ByteArrayReader paragraphProperties = new ByteArrayReader();
    public SprmProcessor fkpReader;
    public CachedStreamReader stream;

    public ParagraphTableReader(CharMap charMap, CachedStreamReader streamReader) {
        this.fkpReader = new SprmProcessor(charMap);
        this.stream = streamReader;
    }

    @Override
    public final void load(CachedStreamReader streamReader, int offset) throws IOException {
        super.load(streamReader, offset);
        this.paragraphCount = ByteUtil.getUByte(this.data, 511);
        // The count byte is unsigned, and the check keeps it within 1..29 so it fits the arrays.
        if (this.paragraphCount <= 0 || this.paragraphCount > 29) {
            throw new CorruptFileException("Unknow paragraph count : " + this.paragraphCount);
        }

        int i;
        for (i = 0; i < this.paragraphCount + 1; ++i) {
            this.paragraphFcs[i] = ByteUtil.getInt(this.data, i * 4);
        }

        // Codes start right after the boundaries; with 3 paragraphs the four ints fill bytes 0-15,
        // and codes are read at 16, 29 and 42.
        i = (this.paragraphCount + 1) * 4;

        int codeIndex;
        for (codeIndex = 0; codeIndex < this.paragraphCount; ++codeIndex) {
            this.paragraphCodes[codeIndex] = ByteUtil.getUByte(this.data, i + codeIndex * 13);
        }

        this.currentIndex = 1;
    }

    public final void seek(int cp) {
        if (this.currentIndex == 0) {
            if (cp < this.paragraphFcs[this.paragraphFcs.length - 1] || this.paragraphFcs[this.currentIndex] <= cp) {
                int foundIndex = IntArrays.binarySearch(this.paragraphFcs, cp, 0, this.paragraphCount);
                if (this.paragraphFcs[foundIndex] == cp) {
                    this.currentIndex = foundIndex + 1;
                } else {
                    this.currentIndex = foundIndex;
                }

                return;
            }
        } else if (this.currentIndex > 0 && this.currentIndex <= this.paragraphFcs.length - 1 && (cp < this.paragraphFcs[this.currentIndex - 1] || this.paragraphFcs[this.currentIndex] <= cp)) {
            int foundIndex = IntArrays.binarySearch(this.paragraphFcs, cp, 0, this.paragraphCount);
            if (this.paragraphFcs[foundIndex] == cp) {
                this.currentIndex = foundIndex + 1;
            } else {
                this.currentIndex = foundIndex;
            }

        }
    }
}
