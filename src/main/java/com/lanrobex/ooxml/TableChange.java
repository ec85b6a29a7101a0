package com.lanrobex.ooxml;

/**
 * The table elements a deletion took out of the table tree (keyed one past their text position).
 * mergeCount is the number of levels the element just before the range lost with them.
 */
public class TableChange extends PositionedSerializableList<TableElementProperties> {
	public int mergeCount;

	public TableChange(int start, int count) {
		super(start, count);
	}

	@Override
	public void apply(PositionalList<TableElementProperties> tree) {
		super.apply(tree);
		if (mergeCount > 0) {
			tree.get(start - 1).mergeCount -= mergeCount;
		}
	}

	@Override
	public void revert(PositionalList<TableElementProperties> tree) {
		super.revert(tree);
		if (mergeCount > 0) {
			tree.get(start - 1).mergeCount += mergeCount;
		}
	}
}
