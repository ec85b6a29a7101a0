package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** gs (CT_GradientStop)
 *
 * A gradient color stop: its position within the gradient band and its color.
 *
 * Attributes: pos, Child Elements: scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr
 * */
public final class GradientStop extends ElementHandler {

	/** (pos)
	 * Position of the gradient color stop within the gradient band.
	 **/
	public int pos;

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

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			// pos is treated as required. A missing attribute gives Integer.parseInt a null, which
			// throws NumberFormatException; so does a non-integer value.
			String val = attributes.getValue("pos");
			pos = Integer.parseInt(val);
		}
	}

	/**
	 * A stop holds one color with a field per model. A later element of the same model replaces
	 * the earlier one, and more than one model may end up set.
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
				"Element 'CT_GradientStop' sholdn't have child element '" + localName + "'!");
	}
}
