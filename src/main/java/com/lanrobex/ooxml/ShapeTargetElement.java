package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:spTgt (CT_TLShapeTargetElement): the shape an animation targets, or its background, sub-shape, chart element, text or graphic element. */
public class ShapeTargetElement extends ElementHandler {
	public String shapeId;
	public XmlElement background;
	public XmlElement subShape;
	public XmlElement chartElement;
	public XmlElement textElement;
	public XmlElement graphicElement;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		shapeId = attributes.getValue("spid");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("bg".equals(localName)) {
			background = new XmlElement();
			return background;
		}
		if ("subSp".equals(localName)) {
			subShape = new XmlElement();
			return subShape;
		}
		if ("oleChartEl".equals(localName)) {
			chartElement = new XmlElement();
			return chartElement;
		}
		if ("txEl".equals(localName)) {
			textElement = new XmlElement();
			return textElement;
		}
		if ("graphicEl".equals(localName)) {
			graphicElement = new XmlElement();
			return graphicElement;
		}
		return super.createChild(localName);
	}
}
