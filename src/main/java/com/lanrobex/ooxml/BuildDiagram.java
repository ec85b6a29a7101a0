package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:bldDgm (CT_TLBuildDiagram): how a diagram is built. */
public class BuildDiagram extends ElementHandler {
	public String shapeId;
	public String groupId;
	public String uiExpand;
	public String build;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		shapeId = attributes.getValue("spid");
		groupId = attributes.getValue("grpId");
		uiExpand = attributes.getValue("uiExpand");
		build = attributes.getValue("bld");
	}
}
