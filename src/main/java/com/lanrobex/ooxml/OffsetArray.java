/*
 * Keeps a pair of parallel arrays, int offsets and their elements, whose offsets are held in
 * ascending order so findIndex can binary-search them. Subclasses supply capacity(), used both as
 * the starting allocation and as the step to which every growth is rounded. insertAt and
 * removeRange go through insertGap, which moves the tail of both arrays and returns the new size
 * for the caller to store. shiftFrom and its two wrappers move a run of offsets without touching
 * elements.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

public abstract class OffsetArray<T extends Serializable> implements Serializable {

    protected Object[] elements;
    protected int[] offsets;
    protected int size;

    /**
     * capacity() is called while the superclass is being constructed, so it cannot rely on
     * subclass fields.
     */
    public OffsetArray() {
        super();
        allocate(capacity());
    }

    protected OffsetArray(final int capacity) {
        super();
        allocate(roundCapacity(capacity));
    }

    private void allocate(final int capacity) {
        elements = new Serializable[capacity];
        offsets = new int[capacity];
        size = 0;
    }

    /**
     * Rounds up to a multiple of capacity(): with step 64, 100 becomes 128 and 64 stays 64.
     */
    private int roundCapacity(final int value) {
        int step = capacity();
        return ((value - 1 + step) / step) * step;
    }

    /**
     * No growth and no ordering check: the caller must leave room and pass a key above the
     * previous offset.
     */
    protected final void append(int key, T value) throws IndexOutOfBoundsException {
        offsets[size] = key;
        elements[size] = value;
        size++;
    }

    public final void decrementAt(final int deleted, final int delete_length) {
        Preconditions.checkArgument(delete_length >= 0, "Decreament value must equal or large than zero. It is : %s", delete_length);
        // Rejects a shift that would bring the offset at deleted down to or below its predecessor,
        // which would break the ascending order; index 0 has no predecessor and is not checked.
        if (deleted != 0 && deleted < size && offsets[deleted] - delete_length <= offsets[deleted - 1]) {
            throw new IllegalArgumentException("Decrement index : " + deleted + ", decrement value : " + delete_length);
        }
        shiftFrom(deleted, -delete_length);
    }

    public final void incrementAt(final int deleted, final int delete_length) {
        Preconditions.checkArgument(delete_length >= 0, "Increment value must equal or large than zero. It is : %s", delete_length);
        shiftFrom(deleted, delete_length);
    }

    /**
     * Adds the second argument to every offset from i to the end; elements stay in place.
     */
    protected final void shiftFrom(int i, final int deleted) {
        Preconditions.checkArgument(i >= 0, "Index : %s", i);
        for (; i < size; i++) {
            offsets[i] += deleted;
        }
    }

    public final int getOffset(final int idx) throws IndexOutOfBoundsException {
        return offsets[idx];
    }

    public final T getElement(final int idx) throws IndexOutOfBoundsException {
        return (T) elements[idx];
    }

    public final boolean hasOffset(int key) {
        int idx = findIndex(key);
        // findIndex can land on a slot whose offset differs from key, so a match also needs equal
        // offsets.
        return (idx < size && offsets[idx] == key);
    }

    public final int findIndex(int key) {
        if (size > 0) {
            return IntArrays.binarySearch(offsets, key, 0, size);
        } else {
            // An empty array reports slot 0, the insertion point.
            return 0;
        }
    }

    @Nullable
    public final T elementAtOffset(int pos) {
        int idx = findIndex(pos);
        // null only when the index falls past the last element; otherwise the element in that slot
        // is returned even if its offset is not pos.
        if (idx >= size) {
            return null;
        } else {
            return (T) elements[idx];
        }
    }

    // Returns the last offset without removing it.
    public final int removeLast() throws NoSuchElementException {
        // Callers read this as the largest offset, since offsets are ascending.
        if (size <= 0) {
            throw new NoSuchElementException("No element.");
        }
        return offsets[size - 1];
    }

    public final int count() {
        return size;
    }

    public final void removeRange(final int fr, final int to) {
        Preconditions.checkPositionIndexes(fr, to, size);
        // A negative shift closes the gap: with size 8, removing 2 to 5 moves slots 5..7 down to
        // 2..4 and leaves size 5.
        resize(to, fr - to);
    }

    public final int insertAt(final int key, T value) {
        int idx = findIndex(key);
        int rsize = -1;
        // An equal key is overwritten in place; otherwise one slot is opened at idx. size is
        // stored only after the slot is filled.
        if (idx >= size || offsets[idx] != key) {
            rsize = insertGap(idx, 1);
        }
        elements[idx] = value;
        offsets[idx] = key;
        if (rsize != -1) {
            size = rsize;
        }
        return idx;
    }

    protected final void resize(final int e, final int shift) {
        size = insertGap(e, shift);
    }

    protected final int insertGap(final int e, final int shift) {
        // e == size is allowed and means a gap at the end.
        if (e < 0 || e > size) {
            throw new IndexOutOfBoundsException("Element count " + size + " but index is " + e);
        }
        final int rsize = size + shift;
        final int trange_len = size - e;

        final int cap = capacity();
        // Growth example: capacity 64, size 64, shift 1 gives rsize 65, rounded up to a new length
        // of 128.
        if (rsize > elements.length) {
            int step = cap;
            int ns = ((rsize - 1 + step) / step) * step; // Round up to the next multiple.

            final int nint[] = new int[ns];
            final Serializable nobj[] = new Serializable[ns];
            System.arraycopy(this.elements, 0, nobj, 0, e);
            System.arraycopy(this.offsets, 0, nint, 0, e);
            if (trange_len > 0) {
                System.arraycopy(elements, e, nobj, e + shift, trange_len);
                System.arraycopy(offsets, e, nint, e + shift, trange_len);
            }
            this.elements = nobj;
            this.offsets = nint;
        } else {
            // System.arraycopy handles the overlapping move in both directions.
            if (trange_len > 0) {
                System.arraycopy(elements, e, elements, e + shift, trange_len);
                System.arraycopy(offsets, e, offsets, e + shift, trange_len);
            }
        }
        // With a negative shift this clears the element slots vacated at the end; their offsets
        // are left as they were. A positive shift leaves slots e to e + shift - 1 holding old
        // values for the caller to overwrite.
        for (int j = rsize; j < size; j++) {
            elements[j] = null;
        }
        return rsize;
    }

    /**
     * Must be positive, since roundCapacity and insertGap divide by it.
     */
    protected abstract int capacity();


}
