package com.lanrobex.ooxml;

/** A bookmark of the text: 400 its name, 401 set when it is a hidden one (a name starting with '_'). */
public class BookmarkProps extends PropertyMap {
	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
