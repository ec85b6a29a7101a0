package com.lanrobex.ooxml;

/**
 * A range of the document's text, from its start to its end (exclusive): the document itself, a
 * selection, and the nodes of the Word layout (containers, lines, segments, chunks) with the
 * sizes they were laid out at.
 */
public abstract class DocumentPart {
	/** Laid-out height; what a node below it starts after. */
	public int height;
	/** Top of a table section within its table. */
	public int top;
	/** Vertical shift of a table section's rows. */
	public int offsetY;
	/** Room kept below a table section. */
	public int depth;

	public abstract int getStart();

	public abstract int getEnd();

	/**
	 * Moves the range by the number of characters inserted (or removed, when negative) before it.
	 * A part whose range follows another's (a table's sections and cells) does not move itself.
	 */
	public void shift(int delta) {
	}

	public int getLength() {
		return getEnd() - getStart();
	}

	public boolean isEmpty() {
		return getEnd() <= getStart();
	}

	public boolean contains(int position) {
		return getStart() <= position && position < getEnd();
	}

	/** Whether start..end lies within this range. */
	public boolean covers(int start, int end) {
		return getStart() <= start && end <= getEnd();
	}

	/** An empty part intersects the range holding its position; others must share characters. */
	public boolean intersects(DocumentPart part) {
		if (part.isEmpty()) {
			return contains(part.getStart());
		}
		return part.getStart() < getEnd() && getStart() < part.getEnd();
	}

	/** The position inside this range nearest to the given one. */
	public int nearestOffset(int position) {
		return Math.max(getStart(), Math.min(position, getEnd() - 1));
	}

	public int getHeight() {
		return height;
	}

	/** Top of the part where it was laid out. */
	public int getOffset() {
		return top;
	}

	/** Laid-out size from the top to the bottom. */
	public int getSize() {
		return height;
	}

	public int getBottom() {
		return getOffset() + getSize();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getStart() + ", " + getEnd() + ")";
	}
}
