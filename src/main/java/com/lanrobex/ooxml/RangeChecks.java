package com.lanrobex.ooxml;

import java.util.List;

public final class RangeChecks {

	/**
	 * Walks inward through nested tables. Returns true once the range covers several items, or
	 * several cells. Returns false when no table is involved or the cell has no text flow.
	 */
	public static boolean isRangeInOneRun(int start, int end, LayoutContainer layout) {
		for (;;) {
			List<LayoutItem> lis = layout.collectItems(new CharRange(start, end));
			boolean hasTable = false;
			for (LayoutItem li : lis) {
				if (li instanceof TableLayout) {
					hasTable = true;
					break;
				}
			}
			if (hasTable == false) {
				return false;
			} else if (lis.size() > 1) {
				return true;
			} else {
				// With a single table item, the cells of the first and last character of the range
				// are compared.
				TableModel model = ListUtils.last(lis).asLine().model;
				Borders left = model.cellAt(start);
				Borders right = model.cellAt(end - 1);
				if (left != right)
					return true;
				// check next level
				layout = left.box.textFlow;
				// Both ends in one cell: the check repeats on the text of that cell.
				if (layout == null)
					return false;
			}
		}
	}
}
