/*
 * Same undoable insert as the paragraph-tree variant but on the owner's section tree: apply
 * inserts item at index and revert clears it, each reporting the section's range to the owner.
 */
package com.lanrobex.ooxml;

public final class SecondListInsertOperation extends Operation {

	public TextModel2 owner;
	public ChildSequence item;
	public int index;

	@Override
	public final void reset() {
		this.owner = null;
		this.item = null;
	}

	@Override
	public final void apply() {
		// Bounds are read before the insert.
		final int first = owner.sectionTree.startOf(index) + 1;
		final int last = owner.sectionTree.endOf(index) + 1;
		owner.sectionTree.insertAt(item, index);
		owner.notifyModified(first, last - first);
	}

	@Override
	public final void revert() {
		owner.sectionTree.clearRange(index, index + 1);
		final int first = owner.sectionTree.startOf(index) + 1;
		final int last = owner.sectionTree.endOf(index) + 1;
		owner.notifyModified(first, last - first);
	}
}
