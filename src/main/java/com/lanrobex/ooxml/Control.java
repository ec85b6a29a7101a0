package com.lanrobex.ooxml;

/** p:control of a slide's control list (an ActiveX control); its content is not used, so its children are accepted and none is kept. */
public class Control extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		return new Control();
	}
}
