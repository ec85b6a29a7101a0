package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:slideViewPr (CT_SlideViewProperties): the slide view's common properties. */
public class SlideViewProperties extends ElementHandler {
	public CommonSlideViewProperties commonProperties;
	public XmlElement extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cSldViewPr".equals(localName)) {
			commonProperties = new CommonSlideViewProperties();
			return commonProperties;
		}
		if ("extLst".equals(localName)) {
			extensionList = new XmlElement();
			return extensionList;
		}
		return super.createChild(localName);
	}
}
