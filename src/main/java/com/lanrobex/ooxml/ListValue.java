package com.lanrobex.ooxml;

import java.util.List;

/** A list-valued property (the tab stops of a paragraph). */
public class ListValue implements Property {
	private final List items;

	public ListValue(List<?> items) {
		this.items = items;
	}

	public List<TabStop> getItems() {
		return items;
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof ListValue && items.equals(((ListValue) other).items);
	}
}
