package com.lanrobex.ooxml;

/** A property set filled while a document is read, taking values of any property type. */
public class PropertyBuffer extends PropertySet2 {
	public void put(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
