package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:bldGraphic (CT_TLGraphicalObjectBuild): how a graphic frame is built, as one or by its parts. */
public class BuildGraphic extends ElementHandler {
	public String shapeId;
	public String groupId;
	public String uiExpand;
	public XmlElement asOne;
	public XmlElement parts;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		shapeId = attributes.getValue("spid");
		groupId = attributes.getValue("grpId");
		uiExpand = attributes.getValue("uiExpand");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("bldAsOne".equals(localName)) {
			asOne = new XmlElement();
			return asOne;
		}
		if ("bldSub".equals(localName)) {
			parts = new XmlElement();
			return parts;
		}
		return super.createChild(localName);
	}
}
