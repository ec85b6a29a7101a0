/*
 * Base for laid-out items placed by a start offset; getEnd adds getSize to it, so offset 10 and
 * size 4 end at 14.
 */
package com.lanrobex.ooxml;

public abstract class PositionedItem extends DocumentPart implements Positioned {

	/**
	 * The offset of this item.
	 */
	public int offset;

	/**
	 * The length of this item.
	 */
	public abstract int getSize();

	public int width;

	public boolean isFloating() {
		return false;
	}

	public boolean isContainer() {
		return false;
	}

	@Override
	public final int getOffset() {
		return offset;
	}

	public int getEnd() {
		return offset + getSize();
	}

	public final LayoutLine asLayoutLine() {
		// A subclass that reports itself a container must be a LayoutLine, or this cast fails.
		if (isContainer()) {
			return (LayoutLine) this;
		}
		return null;
	}

	int anchorFlag;

	public ParagraphLines parent;

	public int size;
}
