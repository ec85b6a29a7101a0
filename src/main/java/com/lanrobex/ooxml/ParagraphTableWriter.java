/*
 * Builds the same block layout the reader decodes: the count at byte 511, count+1 int boundaries
 * from byte 0, then one code byte every 13 bytes, each stored as half the code value, so 40
 * becomes 20.
 */
package com.lanrobex.ooxml;

import junit.framework.Assert;

public final class ParagraphTableWriter extends BlockBuffer {
    public int paragraphCount;
    public int endOffset;
    public int baseOffset;
    public int[] paragraphFcs = new int[30];
    public short[] paragraphCodes = new short[29];

    public ParagraphTableWriter() {
        this.reset2();
    }

    /**
     * Rounds size+1 up to even, then adds one byte of padding when endOffset minus that size is
     * odd. For example, size 4 becomes 6; 511-6 is odd, so it tests 6+5+13+4+1 = 29 against 512
     * with the initial baseOffset of 5.
     */
    public final boolean fitsInSector(int size) {
        ++size;
        if ((size & 1) != 0) {
            ++size;
        }

        if ((this.endOffset - size & 1) == 0) {
            return size + this.baseOffset + 13 + 4 < 512;
        } else {
            return size + this.baseOffset + 13 + 4 + 1 < 512;
        }
    }

    /**
     * index may equal paragraphCount because there are paragraphCount+1 boundaries.
     */
    public final int getParagraphFc(int index) {
        Checks.checkTrue(index <= this.paragraphCount);
        return this.paragraphFcs[index];
    }

    private void reset2() {
        this.endOffset = 511;
        this.paragraphCount = 0;
        this.baseOffset = 5;
    }

    @Override
    public final void reset() {
        super.reset();
        this.reset2();
    }

    public final void write() {
        int i;
        // A block with no paragraphs fails the JUnit assertion before anything is written.
        Assert.assertTrue(this.paragraphCount != 0);
        this.data[511] = (byte) (this.paragraphCount & 255);

        for (i = 0; i < this.paragraphCount + 1; ++i) {   //paragraph cp
            ByteUtil.putInt(this.data, i * 4, this.paragraphFcs[i]);
        }

        i = (this.paragraphCount + 1) * 4;

        for (int j = 0; j < this.paragraphCount; ++j) {
            this.data[i + j * 13] = (byte) (this.paragraphCodes[j] / 2 & 255);
        }

    }
}
