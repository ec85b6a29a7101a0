package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:gd (CT_GeomGuide): a guide name and its formula text, e.g. "adj" and "val 50000". */
public class Guide extends ElementHandler {
	public String name;
	public String fmla;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		name = attrs.getValue("name");
		fmla = attrs.getValue("fmla");
	}
}
