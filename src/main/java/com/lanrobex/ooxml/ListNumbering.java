package com.lanrobex.ooxml;

import android.util.SparseArray;

/** The numbering of list paragraphs as a layout pass meets them. */
public class ListNumbering {
	/** The current counters of each list by its id: one per level, nine levels. */
	public static class Cache {
		public final SparseArray<int[]> counters = new SparseArray<int[]>();

		/**
		 * Counts a list paragraph on its level; the levels below it start again. A list's
		 * counters begin one below its levels' start values.
		 */
		public void advance(ParagraphFormat paragraph) {
			int[] counter = counters.get(paragraph.getListId());
			if (counter == null) {
				counter = new int[9];
				restart(counter, paragraph, 0);
				counters.put(paragraph.getListId(), counter);
			}
			counter[paragraph.cellSpan]++;
			restart(counter, paragraph, paragraph.cellSpan + 1);
		}

		private static void restart(int[] counter, ParagraphFormat paragraph, int from) {
			for (int i = from; i < counter.length; i++) {
				counter[i] = paragraph.levelValues[i] - 1;
			}
		}

		/** Forgets every list's counters, as a layout pass from the top does. */
		public void reset() {
			counters.clear();
		}
	}
}
