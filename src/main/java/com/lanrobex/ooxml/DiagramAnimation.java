package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:dgm (CT_AnimationDgmElement): the diagram part an animation targets and its build step. */
public class DiagramAnimation extends ElementHandler {
	public String id;
	public String buildStep;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		buildStep = attributes.getValue("bldStep");
	}
}
