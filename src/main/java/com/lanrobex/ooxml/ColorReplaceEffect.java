/*
 * Reads the replacement colour of a colour-replace effect. Each of six colour models has its own
 * field, and the child's name picks which one is created, stored and returned. Fields for models
 * that are not present stay null, so readers must check all six; if several appear, all are kept.
 * Unknown children throw, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorReplaceEffect extends ElementHandler {

	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColorHandler hslColor;
	public SystemColorHandler sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("scrgbClr".equals(child)) {
			this.scrgbColor = new ScRgbColor();
			return this.scrgbColor;
		} else if ("srgbClr".equals(child)) {
			this.srgbColor = new SrgbColor();
			return this.srgbColor;
		} else if ("hslClr".equals(child)) {
			this.hslColor = new HslColorHandler();
			return this.hslColor;
		} else if ("sysClr".equals(child)) {
			// sysClr is parsed by the SystemColorHandler handler rather than a type of its own.
			this.sysColor = new SystemColorHandler();
			return this.sysColor;
		} else if ("schemeClr".equals(child)) {
			this.schemeColor = new SchemeColor();
			return this.schemeColor;
		} else if ("prstClr".equals(child)) {
			this.presetColor = new PresetColor();
			return this.presetColor;
		} else {
			throw new RuntimeException(
					"Element 'CT_ColorReplaceEffect' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
