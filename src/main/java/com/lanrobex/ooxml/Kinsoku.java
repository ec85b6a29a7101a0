package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:kinsoku (CT_Kinsoku): the language and the characters a line may not start or end with. */
public class Kinsoku extends ElementHandler {
	public String lang;
	public String nonStart;
	public String nonEnd;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		lang = attributes.getValue("lang");
		nonStart = attributes.getValue("invalStChars");
		nonEnd = attributes.getValue("invalEndChars");
	}
}
