package com.lanrobex.ooxml;

import java.util.Vector;

import junit.framework.Assert;

/**
 * Item run. Groups the text pieces of a deleted range so that the range can be
 * deleted and reinserted as a single operation.
 */
public class ItemRun extends Operation {
	private PieceTable2 owner;

	/**
	 * Logical position of this item run in the document.
	 */
	private int position;

	private int length;

	/**
	 * Start offset to be inserted.
	 */
	private int startOffset;

	private Vector<CharSourcePiece> items;

	/**
	 * Running total of the start offset and the lengths of the added pieces.
	 */
	private int runningLength;

	/**
	 * startOffset stays -1 until setStart is called, and addItem requires it.
	 */
	public ItemRun(PieceTable2 document, int pos, int length) {
		owner = document;
		position = pos;
		this.length = length;
		startOffset = -1;
		items = new Vector<CharSourcePiece>();
	}

	/**
	 * Set start offset to add piece.
	 * 
	 * @param offset
	 *            Offset of containing piece.
	 */
	public final void setStart(int offset) {
		startOffset = offset;
		runningLength = offset;
	}

	public final void addItem(CharSourcePiece piece) {
		// setStart must have been called.
		Assert.assertTrue(startOffset != -1);

		items.add(piece);
		runningLength += piece.length();
	}

	/**
	 * True when this run starts right where a deletion of delLength at pos ends, so the two can
	 * merge.
	 */
	public final boolean endsAt(int pos, int delLength) {
		return position == pos + delLength;
	}

	/**
	 * Merge a preceding adjacent item run into this item run.
	 * 
	 * @param other
	 *            An item run to be merged from.
	 */
	public final void merge(ItemRun other) {
		// other must directly precede this run. The merged run starts at its position and covers
		// both lengths.
		position = other.position;
		length += other.length;

		int fixedItemStart = other.startOffset;
		int index = 0;

		while (fixedItemStart < startOffset) {
			final CharSourcePiece item = other.items.elementAt(index);
			items.add(index++, item);
			fixedItemStart += item.length();
		}
		// Piece boundaries must line up exactly with this run's start offset.
		Assert.assertEquals(fixedItemStart, startOffset);

		if (other.startOffset < startOffset) {
			startOffset = other.startOffset;
		}
	}

	@Override
	public final void revert() {
		// The second argument is the total piece length minus the deleted length. Start 40 with
		// pieces of 5 and 7 gives 52, and deleting 10 leaves 2.
		owner.replaceRange(startOffset, runningLength - startOffset - length,
				length, items);
	}

	@Override
	public final void applyToDocument() {
		owner.delete(position, length);
	}

	@Override
	public final void release() {
		owner = null;
	}
}
