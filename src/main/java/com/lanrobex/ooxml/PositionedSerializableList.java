package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items a deletion of count positions at start took out of a positional list. items and
 * offsets are parallel: offsets.get(i) is where items.get(i) goes back.
 */
public abstract class PositionedSerializableList<T extends Serializable>
		implements Serializable {

	public int count;
	public int start;
	public ArrayList<T> items;
	public IntList offsets;

	public PositionedSerializableList(int start, int count) {
		this.items = new ArrayList<T>();
		this.offsets = new IntList();
		this.start = start;
		this.count = count;
	}

	public final void add(T item, int index) {
		this.items.add(item);
		this.offsets.add(index);
	}

	public void clear() {
		this.items.clear();
		this.offsets.clear();
	}

	public void insertInto(PositionalList<T> list) {
		// This only shifts the range and inserts no stored item.
		list.shiftRange(this.start, this.start + this.count);
	}

	public void writeInto(PositionalList<T> list) {
		// The range is released first, then every item is reinserted at its recorded offset in the
		// order it was added.
		list.releaseRange(this.start, this.count);
		for (int i = 0; i < this.items.size(); ++i) {
			list.insertAt(this.items.get(i), this.offsets.get(i));
		}
	}

	/** Does the deletion this list records again. */
	public void apply(PositionalList<T> list) {
		insertInto(list);
	}

	/** Undoes the deletion: the range comes back with the items it held. */
	public void revert(PositionalList<T> list) {
		writeInto(list);
	}

	public void release() {
		clear();
	}
}
