package com.lanrobex.ooxml;

/** The properties of one entry of a notes, header or footer story (1500 its numbering kind). */
public class NoteProperties extends PropertySet2 {
	public void setProperty(int name, Object value) {
		put(name, (PropertyValue) value);
	}
}
