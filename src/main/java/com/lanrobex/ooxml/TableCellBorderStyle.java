/*
 * Collects the border line styles of a table cell style: each of the eight edge or diagonal child
 * names, plus extLst, gets its own field holding a ThemeableLineStyle or ExtensionList handler. No
 * attributes are read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableCellBorderStyle extends ElementHandler {
	public ThemeableLineStyle left;

	public ThemeableLineStyle right;

	public ThemeableLineStyle top;

	public ThemeableLineStyle bottom;

	public ThemeableLineStyle insideH;

	public ThemeableLineStyle insideV;

	public ThemeableLineStyle tl2br;

	public ThemeableLineStyle tr2bl;

	public ExtensionList extensionList;

	/**
	 * Each match stores a fresh handler in its field and returns it; a repeated name replaces the
	 * earlier handler, and any absent edge leaves its field null.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		if ("left".equals(name)) {
			left = new ThemeableLineStyle();
			return left;
		} else if ("right".equals(name)) {
			right = new ThemeableLineStyle();
			return right;
		} else if ("top".equals(name)) {
			top = new ThemeableLineStyle();
			return top;
		} else if ("bottom".equals(name)) {
			bottom = new ThemeableLineStyle();
			return bottom;
		} else if ("insideH".equals(name)) {
			insideH = new ThemeableLineStyle();
			return insideH;
		} else if ("insideV".equals(name)) {
			insideV = new ThemeableLineStyle();
			return insideV;
		} else if ("tl2br".equals(name)) {
			tl2br = new ThemeableLineStyle();
			return tl2br;
		} else if ("tr2bl".equals(name)) {
			tr2bl = new ThemeableLineStyle();
			return tr2bl;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		// An unknown child name throws a RuntimeException.
		throw new RuntimeException("Element 'CT_TableCellBorderStyle' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
}
