/*
 * Reads four visibility flags, for slide number, header, footer and date/time, each defaulting to
 * true, plus an optional extension list child.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HeaderFooter extends ElementHandler {

	public SkippedExtensionList extensionList;
	public boolean slideNumber = true;
	public boolean header = true;
	public boolean footer = true;
	public boolean dateTime = true;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String attr_sldNum = attrs.getValue("sldNum");
		if (attr_sldNum != null)
		{
			// An attribute counts as true when it is "true" in any letter case or exactly "1";
			// "0", "false" or any other text gives false, and an absent attribute keeps the
			// default.
			slideNumber = Boolean.parseBoolean(attr_sldNum) || "1".equals(attr_sldNum);
		}
		String attr_hdr = attrs.getValue("hdr");
		if (attr_hdr != null)
		{
			header = Boolean.parseBoolean(attr_hdr) || "1".equals(attr_hdr);
		}
		String attr_ftr = attrs.getValue("ftr");
		if (attr_ftr != null)
		{
			footer = Boolean.parseBoolean(attr_ftr) || "1".equals(attr_ftr);
		}
		String attr_dt = attrs.getValue("dt");
		if (attr_dt != null)
		{
			dateTime = Boolean.parseBoolean(attr_dt) || "1".equals(attr_dt);
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + localName + "'!");
		}
	}

}
