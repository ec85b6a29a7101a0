/*
 * Growable array of measurable children with cumulative end offsets, extended by capacityStep
 * slots at a time. Slot 0 is a null sentinel at offset 0, so real children start at index 1 and
 * length() is the last offset.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public abstract class OffsetTree<T extends Measurable> implements Measurable, Serializable {

	protected T[] children;
	protected int[] offsets;
	protected int count;

	protected abstract int capacityStep();

	protected abstract T[] createArray(int capacity);

	public OffsetTree() {
		children = createArray(capacityStep());
		children[0] = null;
		offsets = new int[capacityStep()];
		offsets[0] = 0;
		count = 1;
	}

	@Override
	public int length() {
		return offsets[count - 1];
	}

	protected final void append(T child) {
		if (count == children.length) {
			// grow
			int newCapacity = children.length + capacityStep();
			T[] newChildren = createArray(newCapacity);
			System.arraycopy(children, 0, newChildren, 0, count);
			children = newChildren;

			int[] newOffsets = new int[newCapacity];
			System.arraycopy(offsets, 0, newOffsets, 0, count);
			offsets = newOffsets;
		}

		children[count] = child;
		offsets[count] = offsets[count - 1] + child.length();
		count++;
	}

	/**
	 * Returns the child holding position i in [0, length]. A position equal to a child's end
	 * offset belongs to the next child, so with offsets {0,3,7} position 3 maps to child 2.
	 */
	protected final int findIndex(int i) {
		Preconditions.checkPositionIndex(i, offsets[count - 1], "index");

		int j = ArraySearch.lowerBound(offsets, i, 0, count);
		// An exact match is the end offset of the previous child; move on to the next one.
		if (offsets[j] == i)
			j++;
		return j;
	}
}
