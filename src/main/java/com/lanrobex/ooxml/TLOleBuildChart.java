/*
 * Reads an element made only of attributes: two values that must be present and three optional
 * settings with defaults. It accepts no child elements at all.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TLOleBuildChart extends ElementHandler {
	// attributes
	public String spid;
	/**
	 * Has no default; it is always set from grpId by readAttributes.
	 */
	public long groupId;
	public boolean uiExpand = false;
	/**
	 * Defaults used when absent: uiExpand false, build "allAtOnce", animBg true.
	 */
	public String build = "allAtOnce"; 
	public boolean animBg = true;
	/**
	 * spid and grpId are read with no null check, so a missing spid ends in a NullPointerException
	 * from the String constructor and a missing grpId in a NumberFormatException from
	 * Long.parseLong; the other three attributes fall back to their defaults.
	 */
	@Override
	public final void readAttributes(Attributes attr) throws SAXException {
		String spidStr = attr.getValue("spid");
		this.spid = new String(spidStr);
		String grpIdStr = attr.getValue("grpId");
		this.groupId = Long.parseLong(grpIdStr);
		
		String uiExpandStr = attr.getValue("uiExpand");
		if (uiExpandStr != null) {
			this.uiExpand = Boolean.parseBoolean(uiExpandStr) || "1".equals(uiExpandStr);
		}
		// The attribute is named bld while the field is named build.
		String buildStr = attr.getValue("bld");
		if (buildStr != null) {
			this.build = new String(buildStr);
		}
		String animBgStr = attr.getValue("animBg");
		if (animBgStr != null) {
			this.animBg = Boolean.parseBoolean(animBgStr) || "1".equals(animBgStr);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		// Every child name throws a RuntimeException, since this element takes no children.
		throw new RuntimeException("Element 'CT_TLOleBuildChart' sholdn't have child element '" + localName + "'!");
	}
}
