package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:lightRig of a 3D scene (CT_LightRig): the preset rig and its direction; its rotation (a:rot) is accepted and not kept. */
public class LightRig extends ElementHandler {
	public String rig;
	public String direction;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		rig = attributes.getValue("rig");
		direction = attributes.getValue("dir");
	}

	@Override
	public ElementHandler createChild(String name) {
		return new IgnoredLeafElement();
	}
}
