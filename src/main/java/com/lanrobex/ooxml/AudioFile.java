package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:audioFile (CT_AudioFile): the relationship of linked media and its content type. */
public class AudioFile extends ElementHandler {
	public String linkId;
	public String contentType;
	public XmlElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		linkId = attributes.getValue("r:link");
		contentType = attributes.getValue("contentType");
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
