/*
 * Keeps a stack of cell properties that starts with one base entry, together with table
 * properties, row properties and lists of cell properties.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

public final class StateStack {

	public TableProperties5 styleTable = new TableProperties5();
	public TableRowProperties stateTable = new TableRowProperties();

	int count;
	public ArrayList<CellProperties> stack = new ArrayList<CellProperties>();
	public ArrayList<CellProperties> items = new ArrayList<CellProperties>();
	public ArrayList<CellProperties> cellFormats = new ArrayList<CellProperties>();

	public StateStack() {
		pushEntry();
	}

	public final void pushEntry() {
		stack.add(new CellProperties());
	}

	public final CellProperties getEntry(int index) {
		return items.get(index);
	}

	public final boolean isValidRange(int start, int end) {
		// Accepts a half-open range inside items: with 3 items, (1, 3) passes and (2, 4) fails.
		return start >= 0 && end <= items.size() && start <= end;
	}

	public final void popEntry() {
		if (stack.isEmpty()) {
			throw new AssertionError();
		}
		stack.remove(stack.size() - 1);
	}

	/**
	 * styleTable and cellFormats are left unchanged; only the stack, items and row properties
	 * start over.
	 */
	public final void reset() {
		stack.clear();
		items.clear();
		stateTable = new TableRowProperties();
		pushEntry();
	}

	public final CellProperties peekEntry() {
		if (stack.isEmpty()) {
			throw new AssertionError();
		}
		return stack.get(stack.size() - 1);
	}

}
