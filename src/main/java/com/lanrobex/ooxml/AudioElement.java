package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:audio (CT_TLMediaNodeAudio): an audio node, a narration or not. */
public class AudioElement extends ElementHandler {
	public String narration;
	public XmlElement mediaNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		narration = attributes.getValue("isNarration");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cMediaNode".equals(localName)) {
			mediaNode = new XmlElement();
			return mediaNode;
		}
		return super.createChild(localName);
	}
}
