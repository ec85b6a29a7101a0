/*
 * Collects key and value pairs into a list kept in ascending key order. setKey starts or updates a
 * pending entry, and setValueAndCommit stores its value and inserts it once a key is present. Null
 * arguments are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

public final class ItemCollector {
	protected ArrayList<AuthorEntry> items;
	protected AuthorEntry pending;

	public final void setKey(String newKey) {
		if (newKey != null) {
			if (pending == null)
				pending = new AuthorEntry();
			pending.key = null;
			if (newKey != null) {
				pending.key = new String(newKey);
			}
		}
	}

	public final void setValueAndCommit(String newValue) {
		if (newValue != null) {
			if (pending == null)
				pending = new AuthorEntry();
			pending.value = null;
			if (newValue != null) {
				pending.value = new String(newValue);
			}
			if (pending.key != null) {
				insertSorted(pending);
				pending = null;
			}
		}
	}

	private void insertSorted(AuthorEntry toInsert) {
		if (toInsert == null)
			return;
		if (items == null)
			items = new ArrayList<AuthorEntry>();
		int n = items.size();
		int i = 0;
		while (i < n) {
			AuthorEntry check = items.get(i);
			// The strict less-than places a new entry after any equal keys, so duplicates stay in
			// arrival order.
			if (toInsert.key.compareTo(check.key) < 0)
				break;
			++i;
		}
		items.add(i, toInsert);
	}

}
