package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:tickLblPos: its val as Scaling.TickLabel. */
public class TickLabelPosition extends ElementHandler {
	public Scaling.TickLabel value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseTickLabelPosition(val);
		}
	}
}
