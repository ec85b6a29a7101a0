package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:rect (CT_GeomRect): the text box edges l, t, r, b, each a number or a guide name. */
public class GeomRect extends ElementHandler {
	public String l;
	public String t;
	public String r;
	public String b;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		l = attrs.getValue("l");
		t = attrs.getValue("t");
		r = attrs.getValue("r");
		b = attrs.getValue("b");
	}
}
