package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:camera of a 3D scene: its preset; its rotation (a:rot) is accepted and not kept. */
public class Camera extends ElementHandler {
	public String preset;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		preset = attributes.getValue("prst");
	}

	@Override
	public ElementHandler createChild(String name) {
		return new IgnoredLeafElement();
	}
}
