package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:blend (CT_BlendEffect): blends its effect container cont onto the object with the mode blend (over, mult, screen, darken, lighten). */
public class BlendEffect extends ElementHandler {
	public String mode;
	public EffectContainer container;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		mode = attributes.getValue("blend");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("cont".equals(name)) {
			return container = new EffectContainer();
		}
		return super.createChild(name);
	}
}
