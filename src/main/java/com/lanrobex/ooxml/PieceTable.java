/*
 * Holds a text as an ordered list of CharSourcePiece views. offsets[i] is the cumulative end
 * position of piece i, and slot 0 is a sentinel ending at 0, so piece i spans [offsets[i-1],
 * offsets[i]). Edits never touch characters: deleteRange and insertPieces slice the covering piece
 * into pre and post, rewrite the affected slots and shift later offsets. prefix, suffix and split
 * build new tables over the same piece objects.
 */
package com.lanrobex.ooxml;

import static com.lanrobex.ooxml.Checks.checkArgument;
import static com.lanrobex.ooxml.Checks.checkElementIndex;
import static com.lanrobex.ooxml.Checks.checkPositionIndex;
import static com.lanrobex.ooxml.Checks.checkState;

import javax.annotation.Nullable;

public final class PieceTable extends PieceList<CharSourcePiece> {

	@Override
	protected final CharSourcePiece[] newArray(int size) {
		return new CharSourcePiece[size];
	}

	public PieceTable() {

	}

	/**
	 * Create a PieceTable view copy of [start, end) of the original PieceTable.
	 * 
	 * @param table
	 *            list
	 * @param start
	 *            inclusive
	 * @param end
	 *            exclusive
	 */
	private PieceTable(final PieceTable table, final int start, final int end) {
		// sentinel.
		checkArgument(start > 0);
		checkArgument(end <= table.count);
		int size = end - start + 1;
		allocate(roundUpCapacity(size));
		count = size;
		System.arraycopy(table.offsets, start, offsets, 1, end - start);
		// Subtracting the end of piece start-1 rebases the copy to begin at 0. For example, ends 8
		// and 12 after a piece ending at 5 become 3 and 7.
		final int len = table.offsets[start - 1];
		if (len > 0) {
			// need shift
			for (int i = 1; i < count; i++) {
				offsets[i] -= len;
			}
		}
		System.arraycopy(table.pieces, start, pieces, 1, end - start);
	}

	@Nullable
	public final PieceTable prefix(final int refPos) {
		if (refPos != 0) {
			final PieceTable table = new PieceTable();
			// refPos - 1 makes a cut on a boundary pick the piece ending there. With pieces [0,5)
			// and [5,10), refPos 7 copies the first piece whole and keeps 2 characters of the
			// second.
			final int index = findPieceIndex(refPos - 1);
			table.ensureCapacity(index + 1);
			for (int i = 1; i < index; i++) {
				table.pushPiece(pieces[i]);
			}
			// push last piece, and adjust length.
			table.pushPiece(new CharSourcePiece(pieces[index], 0, refPos - offsets[index - 1]));
			return table;
		}
		return null;
	}

	@Nullable
	public final PieceTable suffix(final int refPos) {
		if (refPos != this.length()) {
			final PieceTable table = new PieceTable();
			final int index = findPieceIndex(refPos);
			table.ensureCapacity(count - index + 1);
			// first piece
			table.pushPiece(new CharSourcePiece(pieces[index], refPos - offsets[index - 1], offsets[index] - refPos));
			for (int i = index + 1; i < count; i++) {
				table.pushPiece(pieces[i]);
			}
			return table;
		}
		return null;
	}

	public final void deleteRange(final int start, final int length) throws IndexOutOfBoundsException, IllegalArgumentException {
		checkPositionIndex(start, length(), "Start position");
		checkArgument(length > 0, "Text length must large than 0.");
		final int end = start + length;
		checkArgument(end <= length());

		int startIndex = findPieceIndex(start); // could > 1
		int endIndex;

		final int startOffset = offsets[startIndex - 1]; // could 0
		CharSourcePiece pre = null;
		CharSourcePiece post = null;

		// pre keeps the part of the first covering piece before start, and post keeps the part of
		// the last covering piece from end on.
		if (start > startOffset) {
			pre = new CharSourcePiece(pieces[startIndex], 0, start - startOffset);
		}
		if (end >= offsets[count - 1]) {
			endIndex = count - 1;
		} else {
			endIndex = findPieceIndex(end - 1); // could < count.
			if (end < offsets[endIndex]) {
				post = new CharSourcePiece(pieces[endIndex], end - offsets[endIndex - 1]);
			}
		}
		// Deleting [6,8) from piece [5,10) needs one extra slot. The gap moves later offsets down
		// by length, then pre ends at 6 and post ends at 8.
		if (startIndex == endIndex && pre != null && post != null) {
			// case 1. in the middle: 2 pieces
			this.growIfFull();
			openGap(startIndex, 1, -length);
			pieces[startIndex] = pre;
			offsets[startIndex] = start;
			pieces[startIndex + 1] = post;
			count++;
			return;
		} else {
			// case 2, in the end: 0 pieces
			// case 3, in the beginning: 1 piece
			// case 4, normal: 2 pieces
			endIndex++;
			// pre and post reuse the first slots of the deleted range. The remaining removeSize
			// slots are closed by moving later pieces down and lowering their offsets by length.
			int removeSize = endIndex - startIndex;
			if (pre != null) {
				offsets[startIndex] = start;
				pieces[startIndex] = pre;
				startIndex++;
				removeSize--;
			}
			if (post != null) {
				offsets[startIndex] = start + post.length();
				pieces[startIndex] = post;
				removeSize--;
			}
			removePieces(endIndex, removeSize, length);
			count -= removeSize;
		}
	}

	public final void insertPiece(final CharSourcePiece piece, final int index) {
		checkState(!isFull(), "MaxFreeSpace empty.");
		checkElementIndex(index, count, "Destination");
		this.growIfFull();
		final int length = piece.length();
		this.openGap(index, 1, length);
		offsets[index] = offsets[index - 1] + length;
		pieces[index] = piece;
		count++;
	}

	public final void insertPieces(final int position, final int length, final CharSourcePiece[] newPieces) {
		checkState(remainingCapacity() > newPieces.length, "Free space not enough.");
		final int newPieceCount = newPieces.length;
		if (position == offsets[count - 1]) {
			// append to the end.
			while (freeSlots() < newPieceCount) {
				grow();
			}
			for (int i = 0; i < newPieces.length; i++) {
				pushPiece(newPieces[i]);
			}
			return;
		}

		final int startIndex = findPieceIndex(position); // could > 1
		final int startOffset = offsets[startIndex - 1]; // could 0

		CharSourcePiece pre = null;
		CharSourcePiece post = null;

		int newPieceRequested = newPieceCount;
		if (position > startOffset) {
			pre = new CharSourcePiece(pieces[startIndex], 0, position - startOffset);
			newPieceRequested++;
		}
		if (position < offsets[startIndex]) {
			post = new CharSourcePiece(pieces[startIndex], position - startOffset);
			newPieceRequested++;
		}
		// The covering piece's slot is reused, so only newPieceRequested - 1 slots are opened, and
		// later offsets are shifted by length. For example, inserting 3 characters at 7 into
		// [0,5),[5,10) gives pre ending at 7, the new piece at 10 and post at 13.
		while (freeSlots() < newPieceRequested - 1) {
			try {
				grow();
			} catch (final IllegalArgumentException ex) {
				throw new IllegalArgumentException("\tsize : " + count + " cap : " + pieces.length + " req : " + (newPieceRequested - 1), ex);
			}
		}
		openGap(startIndex + 1, newPieceRequested - 1, length);

		int index = startIndex + 1;
		if (pre != null) {
			offsets[startIndex] = position;
			pieces[startIndex] = pre;
		} else {
			// Without pre, the first new piece overwrites the covering slot, and post then holds
			// that whole piece.
			index--;
		}
		for (int i = 0; i < newPieces.length; i++, index++) {
			offsets[index] = offsets[index - 1] + newPieces[i].length();
			pieces[index] = newPieces[i];
		}
		if (post != null) {
			offsets[index] = offsets[index - 1] + post.length();
			pieces[index] = post;
		}
		count += newPieceRequested - 1;
	}

	/**
	 * Only the final cumulative offset grows, so the last piece's span lengthens by newLength.
	 */
	public final void extendLast(final int newLength) {
		offsets[count - 1] += newLength;
	}

	public final boolean isFull2() {
		return count == 256;
	}

	public final PieceTable[] split() {
		// results[0] takes slots 1 to middleIndex-1 and results[1] takes the slots from
		// middleIndex on, each rebased to start at 0.
		checkState(capacity() == count);
		final PieceTable[] results = new PieceTable[2];
		final int middleIndex = (count / 2);
		results[0] = new PieceTable(this, 1, middleIndex);
		results[1] = new PieceTable(this, middleIndex, count);
		return results;
	}

	@Override
	public final String toString() {
		final StringBuilder buffer = new StringBuilder();
		for (int i = 1; i < count; i++) {
			final CharSourcePiece piece = pieces[i];
			buffer.append('[');
			// Backslashes are doubled and newlines are written as \n, so each bracketed piece
			// prints on one line.
			buffer.append(piece.toString().replaceAll("\\\\", "\\\\\\\\").replaceAll("\\n", "\\\\n"));
			buffer.append(']');
		}
		return buffer.toString();
	}

	@Override
	protected final int capacity() {
		return 512;
	}
}
