package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:cmAuthor (CT_CommentAuthor): an author of comments: id, name, initials, last comment index and colour index. */
public class CommentAuthor extends ElementHandler {
	public String id;
	public String name;
	public String initials;
	public String lastIndex;
	public String colorIndex;
	public XmlElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		name = attributes.getValue("name");
		initials = attributes.getValue("initials");
		lastIndex = attributes.getValue("lastIdx");
		colorIndex = attributes.getValue("clrIdx");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			extensionList = new XmlElement();
			return extensionList;
		}
		return super.createChild(localName);
	}
}
