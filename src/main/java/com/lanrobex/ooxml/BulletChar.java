package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:buChar (CT_TextCharBullet): the character a paragraph's bullet is. */
public class BulletChar extends ElementHandler {
	public String character;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		character = attributes.getValue("char");
	}
}
