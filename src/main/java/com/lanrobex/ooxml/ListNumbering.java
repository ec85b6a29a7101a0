package com.lanrobex.ooxml;

import android.util.SparseArray;

/** The numbering of list paragraphs as a layout pass meets them. */
public class ListNumbering {
	/** The current counters of each list by its id: one per level, nine levels. */
	public static class Cache {
		public final SparseArray<int[]> counters = new SparseArray<int[]>();

		public void advance(ParagraphFormat paragraph) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}

		/** Forgets every list's counters, as a layout pass from the top does. */
		public void reset() {
			counters.clear();
		}
	}
}
