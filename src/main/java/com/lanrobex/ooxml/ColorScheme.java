package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for CT_ColorScheme. It holds the twelve theme colour slots, each a Color3, plus an
 * optional extension list.
 */
public final class ColorScheme extends ElementHandler {

	public String schemeName;

	public Color3 dark1;

	public Color3 light1;

	public Color3 dark2;

	public Color3 light2;

	public Color3 accent1;

	public Color3 accent2;

	public Color3 accent3;

	public Color3 accent4;

	public Color3 accent5;

	public Color3 accent6;

	public Color3 hyperlink;

	public Color3 followedHyperlink;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		final String name = atts.getValue("name");
		// The name attribute is stored as given.
		this.schemeName = new String(name);
	}

	@Override
	public final ElementHandler createChild(String child) {
		// Each slot name maps to exactly one field. A repeated slot replaces the earlier Color3,
		// and slots never seen stay null, so readers must allow for missing colours.
		if ("dk1".equals(child)) {
			dark1 = new Color3();
			return dark1;
		} else if ("lt1".equals(child)) {
			light1 = new Color3();
			return light1;
		} else if ("dk2".equals(child)) {
			dark2 = new Color3();
			return dark2;
		} else if ("lt2".equals(child)) {
			light2 = new Color3();
			return light2;
		} else if ("accent1".equals(child)) {
			accent1 = new Color3();
			return accent1;
		} else if ("accent2".equals(child)) {
			accent2 = new Color3();
			return accent2;
		} else if ("accent3".equals(child)) {
			accent3 = new Color3();
			return accent3;
		} else if ("accent4".equals(child)) {
			accent4 = new Color3();
			return accent4;
		} else if ("accent5".equals(child)) {
			accent5 = new Color3();
			return accent5;
		} else if ("accent6".equals(child)) {
			accent6 = new Color3();
			return accent6;
		} else if ("hlink".equals(child)) {
			hyperlink = new Color3();
			return hyperlink;
		} else if ("folHlink".equals(child)) {
			followedHyperlink = new Color3();
			return followedHyperlink;
		} else if ("extLst".equals(child)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			// Names other than the twelve slots and extLst throw.
			throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '" + child + "'!");
		}
	}

}
