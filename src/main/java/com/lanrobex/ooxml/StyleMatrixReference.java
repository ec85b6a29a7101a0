package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type represents a foreground color and an index from a style matrix.
 */
public final class StyleMatrixReference extends ElementHandler {
	/** Required index attribute that specifies what column from the style matrix to use. */
	public long index;

	/** Specification to use scrgb color. */
	public ScRgbColor scrgbColor;

	/** Specification to use srgb color. */
	public SrgbColor srgbColor;

	/** Specification to use hsl color. */
	public HslColorHandler hslColor;

	/** Specification to use system color. */
	public SystemColorHandler sysColor;

	/** Specification to use scheme color. */
	public SchemeColor schemeColor;

	/** Specification to use preset color. */
	public PresetColor prstColor;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// idx is required. A missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException, which is not a SAXException.
		index = Long.parseLong(attributes.getValue("idx"));
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("scrgbClr".equals(name)) {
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
			prstColor = new PresetColor();
			return prstColor;
		}
		throw new RuntimeException("Element 'CT_StyleMatrixReference' sholdn't have child element '" + name + "'!");
	}
}
