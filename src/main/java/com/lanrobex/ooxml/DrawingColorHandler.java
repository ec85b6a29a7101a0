package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_Color) Standard Color
 * Attributes: none, Child Elements: scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr
 **/
public final class DrawingColorHandler extends ElementHandler {

	/** scrgbClr
	 * Red, Green, Blue Color Model Percentage Variant
	 **/
	public ScRgbColor scrgbColor;

	/** srgbClr
	 * Red, Green, Blue Color Model Hexadecimal Variant
	 **/
	public SrgbColor srgbColor;

	/** hslClr
	 * Hue, Saturation, Luminance Color Model
	 **/
	public HslColorHandler hslColor;

	/** sysClr
	 * System Color
	 **/
	public SystemColorHandler sysColor;

	/** schemeClr
	 * Scheme Color
	 **/
	public SchemeColor schemeColor;

	/** (prstClr)
	 * Preset Color
	 **/
	public PresetColor presetColor;

	/**
	 * CT_Color carries no attributes, so there is nothing to read.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * Each color model is stored in its own field, and nothing clears the others. If more than one
	 * model appears, several fields are non-null and readers must pick one. A repeat of the same
	 * model keeps the last.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("scrgbClr".equals(localName)) {

			scrgbColor = new ScRgbColor();
			return scrgbColor;
		} else	if ("srgbClr".equals(localName)) {

			srgbColor = new SrgbColor();
			return srgbColor;
		} else 	if ("hslClr".equals(localName)) {

			hslColor = new HslColorHandler();
			return hslColor;
		} else	if ("sysClr".equals(localName)) {

			sysColor = new SystemColorHandler();
			return sysColor;
		} else	if ("schemeClr".equals(localName)) {

			schemeColor = new SchemeColor();
			return schemeColor;
		} else	if ("prstClr".equals(localName)) {

			presetColor = new PresetColor();
			return presetColor;
		}

    	throw new RuntimeException(
				"Element 'CT_Color' sholdn't have child element '" + localName + "'!");
	}
}
