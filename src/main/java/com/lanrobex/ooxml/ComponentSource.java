package com.lanrobex.ooxml;

/** Table part text and cell style properties (keys 2501..2513), built by PropertyConverter. */
public class ComponentSource extends CellProperties3 {
	@Override
	public boolean matchesType(int id, Property property) {
		return id >= 2501 && id <= 2513;
	}

	public void set(int id, Property property) {
		put(id, property);
	}
}
