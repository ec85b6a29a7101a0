/*
 * Builds a colour scheme from its name attribute and its slot children. readAttributes copies the
 * name, then createChild maps each slot element to one DrawingColorHandler field and hands that
 * handler back to read the slot's colour. The result is a fixed set of named fields rather than a
 * list, so slot order in the document does not matter. Unknown children throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for CT_ColorScheme. It holds the twelve theme colour slots, each a DrawingColorHandler, plus an
 * optional extension list.
 */
public final class ColorScheme extends ElementHandler {

	/**
	 * Copy of the name attribute, set by readAttributes.
	 */
	public String schemeName;

	/**
	 * Slot fields use spelled-out names: dk1 fills dark1, lt1 fills light1, hlink fills hyperlink
	 * and folHlink fills followedHyperlink.
	 */
	public DrawingColorHandler dark1;

	public DrawingColorHandler light1;

	public DrawingColorHandler dark2;

	public DrawingColorHandler light2;

	public DrawingColorHandler accent1;

	public DrawingColorHandler accent2;

	public DrawingColorHandler accent3;

	public DrawingColorHandler accent4;

	public DrawingColorHandler accent5;

	public DrawingColorHandler accent6;

	public DrawingColorHandler hyperlink;

	public DrawingColorHandler followedHyperlink;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		final String name = atts.getValue("name");
		// new String always makes a distinct object, so the field never shares its instance with
		// the value returned by getValue.
		this.schemeName = new String(name);
	}

	@Override
	public final ElementHandler createChild(String child) {
		// Each slot name maps to exactly one field. A repeated slot replaces the earlier DrawingColorHandler,
		// and slots never seen stay null, so readers must allow for missing colours.
		if ("dk1".equals(child)) {
			dark1 = new DrawingColorHandler();
			return dark1;
		} else if ("lt1".equals(child)) {
			light1 = new DrawingColorHandler();
			return light1;
		} else if ("dk2".equals(child)) {
			dark2 = new DrawingColorHandler();
			return dark2;
		} else if ("lt2".equals(child)) {
			light2 = new DrawingColorHandler();
			return light2;
		} else if ("accent1".equals(child)) {
			accent1 = new DrawingColorHandler();
			return accent1;
		} else if ("accent2".equals(child)) {
			accent2 = new DrawingColorHandler();
			return accent2;
		} else if ("accent3".equals(child)) {
			accent3 = new DrawingColorHandler();
			return accent3;
		} else if ("accent4".equals(child)) {
			accent4 = new DrawingColorHandler();
			return accent4;
		} else if ("accent5".equals(child)) {
			accent5 = new DrawingColorHandler();
			return accent5;
		} else if ("accent6".equals(child)) {
			accent6 = new DrawingColorHandler();
			return accent6;
		} else if ("hlink".equals(child)) {
			hyperlink = new DrawingColorHandler();
			return hyperlink;
		} else if ("folHlink".equals(child)) {
			followedHyperlink = new DrawingColorHandler();
			return followedHyperlink;
		} else if ("extLst".equals(child)) {
			// extLst is the only child that is not a colour slot.
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_ColorScheme' sholdn't have child element '" + child + "'!");
		}
	}

}
