package com.lanrobex.ooxml;

/** The properties of one comment of the comments story: 1400 author, 1401 initials, 1402 date. */
public class CommentProperties extends PropertySet2 {
	public void setProperty(int key, PropertyValue value) {
		put(key, value);
	}
}
