package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:animMotion (CT_TLAnimateMotionBehavior): motion along a path: origin, path, path edit mode, rotation and points types, by, from, to and rotation centre. */
public class MotionAnimation extends ElementHandler {
	public String origin;
	public String path;
	public String pathEditMode;
	public String rotationAngle;
	public String pointTypes;
	public XmlElement behavior;
	public XmlElement by;
	public XmlElement from;
	public XmlElement to;
	public XmlElement rotationCenter;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		origin = attributes.getValue("origin");
		path = attributes.getValue("path");
		pathEditMode = attributes.getValue("pathEditMode");
		rotationAngle = attributes.getValue("rAng");
		pointTypes = attributes.getValue("ptsTypes");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		if ("by".equals(localName)) {
			by = new XmlElement();
			return by;
		}
		if ("from".equals(localName)) {
			from = new XmlElement();
			return from;
		}
		if ("to".equals(localName)) {
			to = new XmlElement();
			return to;
		}
		if ("rCtr".equals(localName)) {
			rotationCenter = new XmlElement();
			return rotationCenter;
		}
		return super.createChild(localName);
	}
}
