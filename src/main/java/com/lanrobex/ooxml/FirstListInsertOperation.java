/*
 * Undoable insertion of one item into the owner's paragraph tree at index, with the affected
 * paragraph range reported to the owner after both apply and revert.
 */
package com.lanrobex.ooxml;

public final class FirstListInsertOperation extends Operation {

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
		// The range is measured before the insert.
		final int first = owner.paragraphTree.startOf(index) + 1;
		final int last = owner.paragraphTree.endOf(index) + 1;
		owner.paragraphTree.insertAt(item, index);
		owner.notifyModified(first, last - first);
	}

	@Override
	public final void revert() {
		owner.paragraphTree.clearRange(index, index + 1);
		// Measured again after the removal, since the cleared item no longer bounds the range.
		final int first = owner.paragraphTree.startOf(index) + 1;
		final int last = owner.paragraphTree.endOf(index) + 1;
		owner.notifyModified(first, last - first);
	}
}
