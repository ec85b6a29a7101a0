/*
 * Reads the normal view layout: three boolean flags and two bar-state strings from attributes,
 * each keeping its default when absent. Two RestoredView children and an extension list are parsed
 * as child elements.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NormalViewProperties extends ElementHandler {

	public RestoredView restoredLeft;
	public RestoredView restoredTop;
	public boolean showOutlineIcons = true;
	public boolean snapVertSplitter = false;
	/**
	 * Bar states are copied as given, without checking them against any allowed set; both default
	 * to "restored".
	 */
	public String vertBarState = "restored";
	public String horzBarState = "restored";
	public boolean preferSingleView = false;
	public PresentationExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String attr_showOutlineIcons = attrs.getValue("showOutlineIcons");
		if (attr_showOutlineIcons != null)
		{
			// Booleans accept "1", or "true" in any case, as true. For example,
			// showOutlineIcons="0" turns the default true into false, and snapVertSplitter="TRUE"
			// turns its default false into true.
			showOutlineIcons = Boolean.parseBoolean(attr_showOutlineIcons) || "1".equals(attr_showOutlineIcons);
		}
		String attr_snapVertSplitter = attrs.getValue("snapVertSplitter");
		if (attr_snapVertSplitter != null)
		{
			snapVertSplitter = Boolean.parseBoolean(attr_snapVertSplitter) || "1".equals(attr_snapVertSplitter);
		}
		String attr_vertBarState = attrs.getValue("vertBarState");
		if (attr_vertBarState != null)
		{
			vertBarState = new String(attr_vertBarState);
		}
		String attr_horzBarState = attrs.getValue("horzBarState");
		if (attr_horzBarState != null)
		{
			horzBarState = new String(attr_horzBarState);
		}
		String attr_preferSingleView = attrs.getValue("preferSingleView");
		if (attr_preferSingleView != null)
		{
			preferSingleView = Boolean.parseBoolean(attr_preferSingleView) || "1".equals(attr_preferSingleView);
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("restoredLeft".equals(localName)) {
			// restoredLeft and restoredTop are both RestoredView handlers, told apart only by the
			// element name.
			restoredLeft = new RestoredView();
			return restoredLeft;
		} else if ("restoredTop".equals(localName)) {
			restoredTop = new RestoredView();
			return restoredTop;
		} else if ("extLst".equals(localName)) {
			extensionList = new PresentationExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_NormalViewProperties' sholdn't have child element '" + localName + "'!");
		}
	}

}
