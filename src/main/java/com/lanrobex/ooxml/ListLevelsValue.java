package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** A paragraph's tab stops (key 221), in the order they were given. */
public class ListLevelsValue extends PropertyValue {
	private final ArrayList<ListLevel> tabs;

	public ListLevelsValue(ArrayList<ListLevel> tabs) {
		this.tabs = tabs;
	}

	public List<ListLevel> getTabs() {
		return tabs;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof ListLevelsValue && tabs.equals(((ListLevelsValue) other).tabs);
	}
}
