package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** glow (CT_GlowEffect)
 *
 * A glow effect applied around the edges of the object, with a color and a radius.
 *
 * Attributes: rad, Child Elements: scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr */
public final class GlowEffect extends ElementHandler {

	/** (scrgbClr)
	 * Red, Green, Blue Color Model Percentage Variant
	 **/
	public ScRgbColor scrgbColor;

	/** (srgbClr)
	 * Red, Green, Blue Color Model Hexadecimal Variant
	 */
	public SrgbColor srgbColor;

	/** (hslClr)
	 * Hue, Saturation, Luminance Color Model */
	public HslColorHandler hslColor;

	/** (sysClr)
	 * System Color */
	public SystemColorHandler sysColor;

	/** (schemeClr)
	 * Scheme Color */
	public SchemeColor schemeColor;

	/** (prstClr)
	 * Preset Color
	 **/
	public PresetColor presetColor;

	/** (rad)
	 * Radius of the glow, 0 by default.
	 **/
	public long radius = 0;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			// radius stays 0 without rad. Long.parseLong throws NumberFormatException on a
			// non-integer such as "1.5".
			String val = attributes.getValue("rad");
			if (val != null)
				radius = Long.parseLong(val);
		}
	}

	/**
	 * There is one field per color model. A later element of the same model replaces the earlier
	 * one, and nothing clears the other models, so more than one field may be set.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("scrgbClr".equals(localName)) {

			scrgbColor = new ScRgbColor();
			return scrgbColor;
		} else if ("srgbClr".equals(localName)) {

			srgbColor = new SrgbColor();
			return srgbColor;
		} else if ("hslClr".equals(localName)) {

			hslColor = new HslColorHandler();
			return hslColor;
		} else if ("sysClr".equals(localName)) {

			sysColor = new SystemColorHandler();
			return sysColor;
		} else if ("schemeClr".equals(localName)) {

			schemeColor = new SchemeColor();
			return schemeColor;
		} else if ("prstClr".equals(localName)) {

			presetColor = new PresetColor();
			return presetColor;
		}
		throw new RuntimeException(
				"Element 'CT_GlowEffect' sholdn't have child element '" + localName + "'!");
	}
}
