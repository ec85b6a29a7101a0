package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:timing (CT_SlideTiming): a slide's animation: its time node list and build list. */
public class SlideTiming extends ElementHandler {
	public TimeNodeList timeNodes;
	public BuildList builds;
	public XmlElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("tnLst".equals(localName)) {
			timeNodes = new TimeNodeList();
			return timeNodes;
		}
		if ("bldLst".equals(localName)) {
			builds = new BuildList();
			return builds;
		}
		if ("extLst".equals(localName)) {
			extensionList = new XmlElement();
			return extensionList;
		}
		return super.createChild(localName);
	}
}
