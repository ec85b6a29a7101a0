package com.lanrobex.ooxml;

/** What makes a shape a placeholder: its type (2101), index (2103) and field alignment (2104). */
public class PlaceholderProperties extends ListProperties {
	public void put(int id, Object value) {
		setProperty(id, value);
	}
}
