package com.lanrobex.ooxml;

/** A tag name kept once in a StringInternTable; its value and its name are the same string. */
public class InternedString extends ElementTag {
	public InternedString(String name) {
		this.name = name;
		this.value = name;
	}
	@Override
	public boolean matches(String name) {
		return this.value.equals(name);
	}
}
