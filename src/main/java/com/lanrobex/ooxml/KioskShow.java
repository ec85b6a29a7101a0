package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:kiosk (CT_ShowInfoKiosk): a kiosk show and the time it restarts after. */
public class KioskShow extends ElementHandler {
	public String restart;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		restart = attributes.getValue("restart");
	}
}
