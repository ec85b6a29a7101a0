package com.lanrobex.ooxml;

/** A bookmark over a range of text (key 400 its name). */
public class BookmarkProps extends PropertySet2 {
	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
