package com.lanrobex.ooxml;

/**
 * The span runs a deletion took out of the span tree. When the run before the deleted range ended
 * inside it (linked), that run was put back to end just before the range; it is items[0].
 */
public class RunChange extends PositionedSerializableList<ChildSequence> {
	public boolean linked;

	public RunChange(int start, int count) {
		super(start, count);
	}

	@Override
	public void apply(PositionalList<ChildSequence> tree) {
		super.apply(tree);
		if (linked) {
			tree.insert(items.get(0), start - 1);
		}
	}

	@Override
	public void revert(PositionalList<ChildSequence> tree) {
		if (linked) {
			tree.clearRange(start - 1, start);
		}
		super.revert(tree);
	}
}
