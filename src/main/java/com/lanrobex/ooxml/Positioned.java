/*
 * Items ordered by character offset, with a binary search that finds the last item whose offset is
 * at or before a given one.
 */
package com.lanrobex.ooxml;

import java.util.List;

public interface Positioned {

	int getOffset();

	public static final class PositionSearch {

		/**
		 * With offsets 3, 10, 20, a search for 15 gives index 1 and a search for 1 gives 0. An
		 * empty list also gives 0.
		 */
		public static int findIndexAt(final int offset, final List<? extends Positioned> items) {
			// binary search in range (-1, size) will always return a valid position
			int leftPos = -1, rightPos = items.size();
			while (rightPos - leftPos > 1) {
				final int searchPos = (rightPos + leftPos) / 2;
				final int fixedSearchPos = Math.min(items.size() - 1, Math.max(0, searchPos));
				final Positioned item = items.get(fixedSearchPos);
				if (item.getOffset() <= offset) {
					leftPos = searchPos;
				} else {
					rightPos = searchPos;
				}
			}
			return leftPos < 0 ? 0 : leftPos;
		}

	}

}
