package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** A property holding a list (such as the ranges of source content an element kept). */
public class ItemList extends PropertyValue {
	private final List<?> items;

	public ItemList(List<?> items) {
		this.items = new ArrayList<Object>(items);
	}

	public Object get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/** The first range of that kind, or null. */
	public ElementRange findByCode(ElementRangeKind kind) {
		for (Object item : items) {
			if (item instanceof ElementRange && ((ElementRange) item).getType() == kind) {
				return (ElementRange) item;
			}
		}
		return null;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof ItemList && ((ItemList) other).items.equals(items);
	}
}
