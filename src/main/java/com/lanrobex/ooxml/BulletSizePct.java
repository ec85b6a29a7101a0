package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:buSzPct (CT_TextBulletSizePercent): the bullet's size in thousandths of a percent of its text's. */
public class BulletSizePct extends ElementHandler {
	public int value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = PercentSpacing.percent(attributes.getValue("val"));
	}
}
