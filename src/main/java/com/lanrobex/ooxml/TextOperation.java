package com.lanrobex.ooxml;

/**
 * Text inserted into a piece table: offset and length of the new characters. Typing on at its end
 * merges into it (covers, recordLength). Undoing cuts the characters out and keeps them, so doing
 * it again puts the same pieces back.
 */
public class TextOperation extends Operation {
	private PieceTable2 owner;
	private final int offset;
	private int length;
	private ItemRun removed;

	public TextOperation(PieceTable2 owner, int offset, int length) {
		this.owner = owner;
		this.offset = offset;
		this.length = length;
	}

	/** True when text inserted at position continues this insert. */
	public boolean covers(int position) {
		return position == offset + length;
	}

	public void recordLength(int added) {
		length += added;
	}

	@Override
	public void revert() {
		removed = owner.cut(offset, length);
	}

	@Override
	public void applyToDocument() {
		if (removed != null) {
			removed.revert();
			removed = null;
		}
	}

	@Override
	public void release() {
		owner = null;
		removed = null;
	}
}
