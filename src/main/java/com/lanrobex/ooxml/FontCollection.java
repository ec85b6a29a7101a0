/*
 * Handles a font collection: single latin, east Asian and complex-script fonts, an extension list,
 * and any number of font entries. createChild routes each tag to its field or appends to fonts,
 * and unknown tags throw. Attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FontCollection extends ElementHandler {
	public TextFont latin;
	public TextFont eastAsian;
	public TextFont complexScript;
	public ExtensionList extensions;
	/**
	 * Every "font" child is appended here, whereas "latin", "ea", "cs" and "extLst" each map to
	 * one field, where a repeat replaces the earlier handler.
	 */
	public List<FontEntry> fonts = new ArrayList<FontEntry>();

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("latin".equals(tagName)) {
			latin = new TextFont();
			return latin;
		} else if ("ea".equals(tagName)) {
			eastAsian = new TextFont();
			return eastAsian;
		} else if ("cs".equals(tagName)) {
			complexScript = new TextFont();
			return complexScript;
		} else if ("font".equals(tagName)) {
			FontEntry ret = new FontEntry();
			fonts.add(ret);
			return ret;
		} else if ("extLst".equals(tagName)) {
			extensions = new ExtensionList();
			return extensions;
		} else {
			throw new RuntimeException("Element 'CT_FontCollection' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
