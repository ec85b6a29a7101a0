package com.lanrobex.ooxml;

/** The properties of a footnote, endnote, header or footer entry of its story (1500: its kind). */
public class NoteProperties extends PropertySet2 {
	public void setProperty(int key, Object value) {
		put(key, (PropertyValue) value);
	}
}
