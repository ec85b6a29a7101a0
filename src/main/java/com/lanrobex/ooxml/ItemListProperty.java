package com.lanrobex.ooxml;

import java.util.ArrayList;

/** A property holding a list of items (tab stops, text columns); an {@link ItemList}. */
public class ItemListProperty extends ItemList {
	public ItemListProperty(ArrayList<ItemProperty> items) {
		super(items);
	}
}
