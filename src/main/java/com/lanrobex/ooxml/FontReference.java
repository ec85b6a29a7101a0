/*
 * Handles a font reference: an index read from the idx attribute, plus a colour given by one of
 * six colour tags, each with its own nullable field. createChild creates the handler for the tag
 * and returns it; other tags throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FontReference extends ElementHandler {
	public String index;
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColorHandler hslColor;
	public SystemColorHandler systemColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;
	
	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		// idx is read without a null check, so an element missing it makes new String(null) throw
		// NullPointerException; the value is kept as text and is not parsed.
		String value = attributes.getValue("idx");
		this.index = new String(value);
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		if ("scrgbClr".equals(tagName)) {
			scrgbColor = new ScRgbColor();
			return scrgbColor;
		} else if ("srgbClr".equals(tagName)) {
			srgbColor = new SrgbColor();
			return srgbColor;
		} else if ("hslClr".equals(tagName)) {
			hslColor = new HslColorHandler();
			return hslColor;
		} else if ("sysClr".equals(tagName)) {
			systemColor = new SystemColorHandler();
			return systemColor;
		} else if ("schemeClr".equals(tagName)) {
			schemeColor = new SchemeColor();
			return schemeColor;
		} else if ("prstClr".equals(tagName)) {
			presetColor = new PresetColor();
			return presetColor;
		} else {
			throw new RuntimeException("Element 'CT_FontReference' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
