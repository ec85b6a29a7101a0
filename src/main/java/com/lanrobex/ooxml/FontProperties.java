package com.lanrobex.ooxml;

/**
 * A font of the document's font table, kept in the document's font pool: 1700 its name, 1702 its
 * family, 1706 its alternate name...
 */
public class FontProperties extends PropertySet2 {
	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
