package com.lanrobex.ooxml;

/** A tag name kept once in a StringTable2; its value and its name are the same string. */
public class InternedString extends ElementTag {
	public InternedString(String p0) {
		this.name = p0;
		this.value = p0;
	}
	@Override
	public boolean matches(String p0) {
		return this.value.equals(p0);
	}
}
