package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:bldDgm (CT_AnimationDgmBuildProperties): how a diagram's parts are built, reversed or not. */
public class DiagramBuild extends ElementHandler {
	public String build;
	public String reverse;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		build = attributes.getValue("bld");
		reverse = attributes.getValue("rev");
	}
}
