package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_CustomColor)
 *
 * Custom Color: a named user-defined color.
 *
 * Attributes: name, Child Elements: scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr
 **/
public final class CustomColor extends ElementHandler {

	/** (scrgbClr)
	 * Red, Green, Blue Color Model Percentage Variant
	 **/
	public ScRgbColor scrgbColor;

	/** (srgbClr)
	 * Red, Green, Blue Color Model Hexadecimal Variant
	 **/
	public SrgbColor srgbColor;

	/** (hslClr)
	 * Hue, Saturation, Luminance Color Model
	 **/
	public HslColorHandler hslColor;

	/** (sysClr)
	 * System Color
	 **/
	public SystemColorHandler sysColor;

	/** (schemeClr)
	 * Scheme Color
	 **/
	public SchemeColor schemeColor;

	/** (prstClr)
	 * Preset Color
	 **/
	public PresetColor presetColor;

	/** (CT_CustomColor@name)
	 * Custom Color Name
	 **/
	public String name;


	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			String val = attributes.getValue("name");
			// name stays null when the attribute is absent.
			if (val != null)
				name =  new String(val);
		}
	}

	/**
	 * Each color model has its own field. A later element of the same model replaces the earlier
	 * one, and nothing clears the other models, so more than one field can be set. Any other child
	 * name throws.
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
				"Element 'CT_CustomColor' sholdn't have child element '" + localName + "'!");
	}
}
