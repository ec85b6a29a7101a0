package com.lanrobex.ooxml;

import java.util.ArrayList;

/** The tab stops of a paragraph (ListLevel each), held as one property (221). */
public class ListLevelsValue extends PropertyValue {
	public final ArrayList<ListLevel> tabs;

	public ListLevelsValue(ArrayList<ListLevel> p0) {
		this.tabs = p0;
	}

	public boolean isEqualTo(PropertyValue other) {
		return other instanceof ListLevelsValue && tabs.equals(((ListLevelsValue) other).tabs);
	}
}
