/*
 * Walks a character stream by file position, pairing each character run from a CharacterRunIndex
 * with the paragraph block that covers that position. seek maps a character position to a file
 * offset inside its run and locates the matching block. advance then steps currentPos from one
 * paragraph boundary to the next, moving into later runs and loading later blocks as needed. The
 * DualPlc gives the start and end of each block, and the ParagraphTableReader pointer holds the
 * block currently loaded from the stream.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import junit.framework.Assert;

public final class TableCursor {

    private CachedStreamReader stream;

    protected int currentPos;

    private int rangeStart;
    private int rangeEnd;
    /**
     * Set when no block in the DualPlc covers the current position; advance then moves on to the
     * next run.
     */
    boolean exhausted;
    protected int runIndex;
    private int mappedIndex;

    private CharacterRunIndex table;
    private DualPlc index;
    ParagraphTableReader pointer;

    public TableCursor(CachedStreamReader stream, CharacterRunIndex chpxTable, DualPlc chpxStarts, CharMap charMap, CachedStreamReader chpxStream) {
        this.stream = stream;
        this.table = chpxTable;
        this.index = chpxStarts;

        this.pointer = new ParagraphTableReader(charMap, chpxStream);
    }

    /**
     * Seek to a certain character position
     */
    public final void seek(int cp) throws IOException {
        // Find the correct run
        this.runIndex = this.table.findIndex(cp);
        // A character position beyond the last run is treated as a corrupt file.
        if (this.runIndex >= this.table.entries.length)
            throw new CorruptFileException();

        // Calculate size of current run in file
        int beginCp = this.table.offsets[this.runIndex];
        int endCp = this.table.offsets[this.runIndex + 1];
        RunDescriptor run = this.table.entries[this.runIndex];
        int factor = run.unicode ? 2 : 1;
        int runSize = (endCp - beginCp);

        int offset = cp - beginCp;
        // Unicode runs take two bytes per character; e.g. with fileOffset 1024, cps 10 to 30 and
        // unicode set, cp 15 maps to 1024 + 5 * 2 = 1034 and the run ends at 1064.
        this.currentPos = run.fileOffset + offset * factor;
        this.rangeStart = run.fileOffset;
        this.rangeEnd = this.rangeStart + factor * runSize;

        this.locateSlot(this.currentPos);

        if (!this.exhausted) {
            this.pointer.seek(this.currentPos);
        }

    }

    /// <summary>
    /// Find the cache entry for the target character position
    /// </summary>
    /// <param name="charPos">Target character position</param>
    private void locateSlot(int charPos) throws IOException {
        this.mappedIndex = this.index.find(charPos);

        if (this.mappedIndex == -1) {
            this.exhausted = true;
            return;
        }

        this.exhausted = false;
        int end = this.index.ends.get(this.mappedIndex);
        // The block is reloaded only when the pointer holds a different one, so repeated lookups
        // in the same block reuse it.
        if (this.pointer.index != end) {
            this.pointer.load(this.stream, end);
            // junit's Assert throws when the block found is at or past the last entry of starts.
            Assert.assertTrue(this.mappedIndex < (this.index.starts.size() - 1));
        }

        this.pointer.seek(charPos);
    }

    /// <summary>
    /// Advance to the next character run
    /// </summary>
    private void advanceRun() throws IOException {
        // Tries later runs in order until one of them has a covering block; if none does, the file
        // is reported as corrupt.
        while ((this.runIndex + 1) < this.table.entries.length) {
            this.runIndex++;
            RunDescriptor runProperties = this.table.entries[this.runIndex];
            int multiplier = runProperties.unicode ? 2 : 1;
            int size = this.table.offsets[this.runIndex + 1] - this.table.offsets[this.runIndex];

            this.rangeStart = runProperties.fileOffset;
            this.rangeEnd = this.rangeStart + multiplier * size;

            this.locateSlot(this.rangeStart);
            this.currentPos = this.rangeStart;

            if (!this.exhausted || ((this.runIndex + 1) > this.table.entries.length))
                return;
        }

        throw new CorruptFileException();
    }

    /// <summary>
    /// Advance to the next character position
    /// </summary>
    public final void advance() throws IOException {
        if (this.currentPos == this.rangeEnd || this.exhausted)
            this.advanceRun();

        while ((this.runIndex + 1) <= this.table.entries.length) {
            // When the loaded block's last boundary is at or before currentPos, the next block is
            // loaded, and its first boundary must equal currentPos.
            if (this.pointer.paragraphFcs[this.pointer.paragraphCount] <= this.currentPos) {
                this.mappedIndex++;
                Assert.assertTrue(this.mappedIndex < this.index.ends.size());
                this.pointer.load(this.stream, this.index.ends.get(this.mappedIndex));
                Assert.assertEquals(this.pointer.paragraphFcs[0], this.currentPos);
            }

            Assert.assertTrue(this.pointer.currentIndex <= this.pointer.paragraphCount);

            int nextParagraphPos = this.pointer.paragraphFcs[this.pointer.currentIndex];

            // The next boundary is taken if it lies inside the current run, including the run's
            // end; otherwise the cursor moves to the next run and tries again.
            if (nextParagraphPos <= this.rangeEnd) {
                this.pointer.seek(nextParagraphPos);
                this.currentPos = nextParagraphPos;

                return;
            }
            else {
                this.advanceRun();
            }
        }
    }


    /// <summary>
    /// Finds the paragraph block of the current position again, before the next paragraph is read
    /// </summary>
    public final void reset() throws IOException {
        // Repeats the block lookup for currentPos, reloading the block only if the pointer holds
        // another one.
        this.locateSlot(this.currentPos);
    }
}
