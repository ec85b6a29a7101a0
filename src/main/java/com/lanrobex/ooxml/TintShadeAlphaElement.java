package com.lanrobex.ooxml;

/** A colour transform with a percentage value: a:tint, a:shade or a:alpha (name), val as text. */
public class TintShadeAlphaElement extends ModelElement {
	public String value;
	public String getName() {
		return name;
	}
	public void setType(String type) {
		setName(type);
	}
}
