package com.lanrobex.ooxml;

/** a:ext of an a:extLst: its content is any markup, which is accepted and skipped. */
public class Extension extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		return new Extension();
	}
}
