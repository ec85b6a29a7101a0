package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:sx or a:sy of a:scale (CT_Ratio): a scale of n / d. */
public class ScaleFactor extends ElementHandler {
	public long n;
	public long d;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		n = Long.parseLong(attrs.getValue("n").trim());
		d = Long.parseLong(attrs.getValue("d").trim());
	}
}
