package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:st or a:end of an audio CD (CT_AudioCDTime): a track and a time in it. */
public class AudioCdTime extends ElementHandler {
	public String track;
	public String time;
	public XmlElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		track = attributes.getValue("track");
		time = attributes.getValue("time");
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
