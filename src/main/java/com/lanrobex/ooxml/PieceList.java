package com.lanrobex.ooxml;

import static com.lanrobex.ooxml.Checks.checkArgument;
import static com.lanrobex.ooxml.Checks.checkPositionIndex;

import javax.annotation.Nonnull;

import junit.framework.Assert;

/**
 * Slot 0 is a sentinel with a null piece and offset 0. offsets[i] is the end position of piece i,
 * so piece i covers [offsets[i-1], offsets[i]). count includes the sentinel, so an empty list has
 * count 1.
 */
public abstract class PieceList<T extends Measurable> implements Measurable {

	protected T[] pieces;
	protected int[] offsets;
	protected int count;

	/**
	 * Create a new PieceList with at least one sentinel.
	 */
	public PieceList() {
		allocate(SIZE_STEP);
	}

	private final static int SIZE_STEP = 64;

	/**
	 * Rounds up to a multiple of 64. For example, 65 gives 128 and 64 stays 64.
	 */
	protected final int roundUpCapacity(final int expected) {
		return (expected + SIZE_STEP - 1) / SIZE_STEP * SIZE_STEP;

	}

	/**
	 * Discards the current contents and resets to just the sentinel.
	 */
	protected final void allocate(final int initialCap) {
		pieces = newArray(initialCap);
		pieces[0] = null;// SENTINEL
		offsets = new int[initialCap];
		offsets[0] = 0;
		count = 1;
	}

	@Override
	public final int length() {
		return offsets[count - 1];
	}

	protected final int freeSlots() {
		return pieces.length - count;
	}

	protected final int remainingCapacity() {
		return capacity() - count;
	}

	protected final boolean isFull() {
		return count >= capacity();
	}

	protected final void growIfFull() {
		if (count == pieces.length) {
			grow();
		}
	}

	protected final void grow() {
		final int desireCap = pieces.length + SIZE_STEP;
		reallocate(desireCap);
	}

	/**
	 * Never shrinks, since reallocate ignores capacities not above the current array length.
	 */
	protected final void ensureCapacity(final int desired) {
		if (count < desired) {
			final int capacity = roundUpCapacity(desired);
			reallocate(capacity);
		}
	}

	/**
	 * Only the first count slots are copied. A request above capacity() fails the check and leaves
	 * the arrays unchanged.
	 */
	@SuppressWarnings("unchecked")
	private void reallocate(final int capacity) {
		if (capacity > pieces.length) {
			// cant exceed max size.
			checkArgument(capacity <= capacity());
			final T[] newCharPieces = newArray(capacity);
			System.arraycopy(pieces, 0, newCharPieces, 0, count);
			pieces = newCharPieces;
			final int[] newOffsets = new int[capacity];
			System.arraycopy(offsets, 0, newOffsets, 0, count);
			offsets = newOffsets;
		}
	}

	protected final void appendPiece(final T newPiece) {
		growIfFull();
		pushPiece(newPiece);
	}

	/**
	 * There is no capacity check here, so the caller must leave a free slot.
	 */
	protected final void pushPiece(final T newPiece) {
		pieces[count] = newPiece;
		offsets[count] = offsets[count - 1] + newPiece.length();
		count++;
	}

	/**
	 * Appends pieces from the given array, limited by the remaining capacity.
	 * 
	 * @param pieces
	 *            source pieces
	 * @param start
	 *            inclusive
	 * @param maxlen
	 *            maximum number of pieces to append
	 * @return number of pieces appended
	 */
	protected final int appendPieces(final T[] pieces, final int start, final int maxlen) {
		// This may append fewer than maxlen pieces. The return value tells how many were added.
		final int lens = Math.min(remainingCapacity(), maxlen);
		ensureCapacity(count + lens);
		for (int i = start; i < start + lens; i++) {
			final T newPiece = pieces[i];
			offsets[count] = offsets[count - 1] + newPiece.length();
			this.pieces[count] = newPiece;
			count++;
		}
		return lens;
	}

	/**
	 * Locate index of piece that located position.
	 * 
	 * @param position
	 *            text position
	 * @return Index of piece, [1-count]
	 */
	protected final int findPieceIndex(final int position) {
		// position may equal length(). When position is an end offset, the next index is taken, so
		// a boundary position belongs to the piece starting there.
		checkPositionIndex(position, offsets[count - 1], "Object position");
		int index = IntArrays.binarySearch(offsets, position, 0, count);
		if (offsets[index] == position) {
			index++;
		}
		return index;
	}

	@Nonnull
	protected final T pieceAt(final int position) {
		return pieces[findPieceIndex(position)];
	}

	protected final void shiftOffsets(final int startIndex, final int len) {
		for (int i = startIndex; i < count; i++) {
			offsets[i] += len;
		}
	}

	/**
	 * Moves entries from start onward down by num slots and subtracts reducedLen from their
	 * offsets. It then clears the last num slots but leaves count for the caller to lower. A
	 * negative resulting offset throws.
	 */
	protected final void removePieces(int start, final int num, final int reducedLen) {
		Assert.assertTrue(start >= 0);
		Assert.assertTrue(start - num >= 0);
		while (start < count) {
			pieces[start - num] = pieces[start];
			if (offsets[start] - reducedLen < 0) {
				throw new IllegalArgumentException();
			}
			offsets[start - num] = offsets[start] - reducedLen;
			start++;
		}
		for (int i = count - num; i < count; i++) {
			pieces[i] = null;
			offsets[i] = 0;
		}
	}

	/**
	 * Make gap from destination with len, destination will be the first,
	 * non-null position.
	 * 
	 * @param destination
	 *            index of target position.
	 * @param len
	 *            number of slots to open
	 * @param length
	 *            amount added to each shifted offset
	 */
	protected final void openGap(final int destination, final int len, final int length) {
		// Moves entries from destination onward up by len slots and adds length to their offsets.
		// The opened slots keep stale copies and count is unchanged, so the caller fills both.
		Assert.assertTrue(len <= freeSlots());
		for (int i = count - 1, j = len + count - 1; i >= destination; i--, j--) {
			pieces[j] = pieces[i];
			offsets[j] = offsets[i] + length;

		}
	}

	protected abstract int capacity();

	protected abstract T[] newArray(int size);

}
