package com.lanrobex.ooxml;

/** A child element by its local name. */
public class ChildElement extends ChildBinding {
	public ChildElement(String name, XmlTagHandler handler) {
		super(name, handler);
	}
}
