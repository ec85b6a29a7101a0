/*
 * Parses a table style text style element. readAttributes keeps the b and i attributes as raw
 * strings. createChild stores one handler each for a font, a font reference, one of six colour
 * forms, or an extension list. Each colour form has its own field, so a document that gives two
 * colour children leaves both set. Unknown children raise a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableStyleTextStyle extends ElementHandler {
	public FontCollection font;
	public FontReference fontReference;
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColorHandler hslColor;
	public SystemColorHandler sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;
	public ExtensionList extensionList;
	public String bold;
	public String italic;

	/**
	 * bold and italic start as the string "def" and are replaced only when the attribute is
	 * present. The values are kept as text and not converted to booleans.
	 */
	public TableStyleTextStyle() {
		bold = "def";
		italic = "def";

	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		String bold = attrs.getValue("b");
		if (bold != null) {
			this.bold = new String(bold);
		}
		String italic = attrs.getValue("i");
		if (italic != null) {
			this.italic = new String(italic);
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("font".equals(name)) {
			font = new FontCollection();
			return font;
		} else if ("fontRef".equals(name)) {
			fontReference = new FontReference();
			return fontReference;
		} else if ("scrgbClr".equals(name)) {
			scrgbColor = new ScRgbColor();
			return scrgbColor;
		} else if ("srgbClr".equals(name)) {
			srgbColor = new SrgbColor();
			return srgbColor;
		} else if ("hslClr".equals(name)) {
			hslColor = new HslColorHandler();
			return hslColor;
		} else if ("sysClr".equals(name)) {
			sysColor = new SystemColorHandler();
			return sysColor;
		} else if ("schemeClr".equals(name)) {
			schemeColor = new SchemeColor();
			return schemeColor;
		} else if ("prstClr".equals(name)) {
			presetColor = new PresetColor();
			return presetColor;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_TableStyleTextStyle' sholdn't have child element '" + name + "'!");
		}
	}
}
