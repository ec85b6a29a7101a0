/*
 * Keeps a list of positions marking interval boundaries, so count intervals need count + 1
 * entries, plus a cursor index for walking them in order. startAt places the cursor, advanceTo
 * moves it forward, and currentIndex and isAtEnd report on the interval it selects. Subclasses
 * change elementSize, which sets how many bytes follow the positions per interval.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A sequence of integer positions. The number of positions is derived from the table size
 * and the size of the data elements that subclasses store after them.
 */
public class PlcBase {
    protected int index;
    protected IntList entries;

    public PlcBase() {
        this.index = 0;
        this.entries = new IntList();
    }

    public PlcBase(final CachedStreamReader reader, final int tableSize) throws IOException {
        this.index = 0;
        // elementSize is called from the constructor before subclass fields are set, so overrides
        // must return a constant. With tableSize 28 and a 4-byte element, n = 24 / 8 = 3
        // intervals, so four positions are read.
        final int n = (tableSize - 4) / (4 + this.elementSize());
        this.entries = new IntList(n + 1);
        for (int i = 0; i < n + 1; ++i) {
            this.entries.add(reader.readInt());
        }
    }

    public final int lastIndex() {
        return this.entries.size() - 1;
    }

    public int write(final StreamWriter writer) throws IOException {
        for (int i = 0; i < this.entries.size(); ++i) {
            writer.writeInt(this.entries.get(i));
        }
        // Returns the bytes written, covering the positions only; subclasses write their own data
        // in overrides.
        return this.entries.size() * 4;
    }

    public final void add(final int offset) {
        this.entries.add(offset);
    }

    public final int get(final int offset) {
        return this.entries.get(offset);
    }

    public final int positionAt(final int index) {
        return this.entries.get(index);
    }

    public final int currentPosition() {
        return this.entries.get(this.index);
    }

    /**
     * Number of intervals, one less than the number of positions.
     */
    public final int count() {
        return this.lastIndex();
    }

    public final int lastValue() {
        return this.entries.get(this.entries.size() - 1);
    }

    /**
     * Leaves index at the first entry greater than cp, so currentIndex names the interval holding
     * cp. With entries 0, 10, 20 and cp 15, the loop stops at index 2 and currentIndex is 1. A cp
     * below entries[1] leaves index at 1.
     */
    public final void startAt(final int cp) {
        this.index = 1;
        final int n = this.entries.size();
        while (this.index < n && this.entries.get(this.index) <= cp) {
            ++this.index;
        }
    }

    public final int currentIndex() {
        return this.index - 1;
    }

    public final boolean isAtEnd(final int offset) {
        // True when offset equals the start of the current interval.
        return this.entries.get(this.index - 1) == offset;
    }

    public final void advanceTo(final int offset) {
        // Stops at lastIndex, so the cursor never moves past the final interval, even for offsets
        // beyond the end.
        while (this.index < this.entries.size() - 1 && this.entries.get(this.index) <= offset) {
            ++this.index;
        }
    }

    protected int elementSize() {
        return 0;
    }
}
