package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_PresetGeometry2D) a:prstGeom of a ShapeProperties: the preset name (prst) and its adjust values (avLst). */
public class PresetGeometry2D extends ElementHandler {
	public String prst;
	public GeomGuideList avList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		prst = attributes.getValue("prst");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("avLst".equals(localName)) {
			avList = new GeomGuideList();
			return avList;
		}
		return super.createChild(localName);
	}
}
