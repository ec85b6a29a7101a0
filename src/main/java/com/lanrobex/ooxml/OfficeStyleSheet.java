/*
 * Handles the root style sheet. It reads an optional name and creates handlers for theme elements,
 * object defaults, extra colour schemes, custom colours and extensions, one field each, as their
 * tags arrive. Any other tag throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OfficeStyleSheet extends ElementHandler {
	public String name;
	public BaseStyles themeElements;
	public ObjectStyleDefaultsHandler objectDefaults;
	public ColorSchemeList extraColorSchemes;
	public CustomColorList customColors;
	public ExtensionList extensions;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		// name is optional here and stays null when absent, unlike FontScheme, where it is
		// required.
		String value = attributes.getValue("name");
		if (value != null) {
			this.name = new String(value);
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("themeElements".equals(tagName)) {
			themeElements = new BaseStyles();
			return themeElements;
		} else if ("objectDefaults".equals(tagName)) {
			objectDefaults = new ObjectStyleDefaultsHandler();
			return objectDefaults;
		} else if ("extraClrSchemeLst".equals(tagName)) {
			extraColorSchemes = new ColorSchemeList();
			return extraColorSchemes;
		} else if ("custClrLst".equals(tagName)) {
			customColors = new CustomColorList();
			return customColors;
		} else if ("extLst".equals(tagName)) {
			extensions = new ExtensionList();
			return extensions;
		} else {
			throw new RuntimeException("Element 'CT_OfficeStyleSheet' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
