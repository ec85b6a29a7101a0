package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:browse (CT_ShowInfoBrowse): a show browsed in a window, with scroll bar or not. */
public class BrowseShow extends ElementHandler {
	public String showScrollbar;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		showScrollbar = attributes.getValue("showScrollbar");
	}
}
