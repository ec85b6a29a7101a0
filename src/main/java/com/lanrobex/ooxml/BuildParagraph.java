package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:bldP (CT_TLBuildParagraph): how a shape's text is built: by paragraph level, reversed, automatically, its background animated. */
public class BuildParagraph extends ElementHandler {
	public String shapeId;
	public String groupId;
	public String uiExpand;
	public String build;
	public String buildLevel;
	public String animateBackground;
	public String autoUpdateBackground;
	public String reverse;
	public String advanceAuto;
	public TemplateList templates;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		shapeId = attributes.getValue("spid");
		groupId = attributes.getValue("grpId");
		uiExpand = attributes.getValue("uiExpand");
		build = attributes.getValue("build");
		buildLevel = attributes.getValue("bldLvl");
		animateBackground = attributes.getValue("animBg");
		autoUpdateBackground = attributes.getValue("autoUpdateAnimBg");
		reverse = attributes.getValue("rev");
		advanceAuto = attributes.getValue("advAuto");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("tmplLst".equals(localName)) {
			templates = new TemplateList();
			return templates;
		}
		return super.createChild(localName);
	}
}
