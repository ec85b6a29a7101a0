package com.lanrobex.ooxml;

/** The properties of one font of a document's font pool: 1700 name, 1702 family, 1706 alternate name... */
public class FontProperties extends PropertySet2 {
	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
