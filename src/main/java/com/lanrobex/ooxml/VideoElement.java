package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:video (CT_TLMediaNodeVideo): a video node, full screen or not. */
public class VideoElement extends ElementHandler {
	public String fullScreen;
	public XmlElement mediaNode;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		fullScreen = attributes.getValue("fullScrn");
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
