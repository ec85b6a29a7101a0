package com.lanrobex.ooxml;

/** The properties of a comment entry of the comments story: 1400 its author, 1401 the initials. */
public class CommentProperties extends PropertySet2 {
	public void setProperty(int key, StringValue value) {
		put(key, value);
	}
}
