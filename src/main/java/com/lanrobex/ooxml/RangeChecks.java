package com.lanrobex.ooxml;

import java.util.List;

public final class RangeChecks {

	/**
	 * Walks outward through nested table layouts. Returns true once the range covers several
	 * items, or cells with different borders. Returns false when no table is involved or no parent
	 * layout is left.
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
				// With a single table item, the borders at the first and last character of the
				// range are compared.
				Table2 model = ListUtils.last(lis).asLine().model;
				Borders left = model.bordersAt(start);
				Borders right = model.bordersAt(end - 1);
				if (left != right)
					return true;
				// check next level
				layout = left.owner.parent;
				// Equal borders mean the check repeats on the enclosing layout.
				if (layout == null)
					return false;
			}
		}
	}
}
