package com.lanrobex.ooxml;

/** A child element by its local name, optionally required. */
public class ElementBinding extends ChildBinding {
	public ElementBinding(String name, XmlTagHandler handler) {
		super(name, handler);
	}

	public ElementBinding(String name, XmlTagHandler handler, boolean required) {
		super(name, handler);
		this.required = required;
	}
}
