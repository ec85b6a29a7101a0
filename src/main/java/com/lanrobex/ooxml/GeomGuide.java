package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:gd (CT_GeomGuide) of an avLst or gdLst: a guide name and its formula text, e.g. "adj" and "val 50000". */
public class GeomGuide extends ElementHandler {
	public String name;
	public String fmla;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		name = attrs.getValue("name");
		fmla = attrs.getValue("fmla");
	}
}
