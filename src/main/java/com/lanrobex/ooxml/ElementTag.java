package com.lanrobex.ooxml;

/** An open element on a parser's element stack, by its tag name (the entry's name). */
public class ElementTag extends PathEntry {
	public boolean matches(String name) {
		return this.name != null && this.name.equals(name);
	}
}
