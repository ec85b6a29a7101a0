package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:effect of an effect container (CT_EffectReference): ref names another effect of the container by its name. No children. */
public class EffectReference extends ElementHandler {
	public String reference;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		reference = attributes.getValue("ref");
	}
}
