package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:buAutoNum (CT_TextAutonumberBullet): the numbering scheme of numbered paragraphs and the number they start at. */
public class BulletAutoNum extends ElementHandler {
	public String type;
	public int startAt = 1;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		type = attributes.getValue("type");
		String start = attributes.getValue("startAt");
		if (start != null) {
			startAt = Integer.parseInt(start.trim());
		}
	}
}
