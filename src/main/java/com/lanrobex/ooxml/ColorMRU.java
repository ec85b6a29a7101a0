package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** colorMRU (CT_ColorMRU) Most Recently Used Colors
 *
 * Attributes: none, Child Elements: scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr
 */
public final class ColorMRU extends ElementHandler {

	/** (scrgbClr)
	 * Red, Green, Blue Color Model Percentage Variant
	 **/
	public List<ScRgbColor> scrgbColors = new ArrayList<ScRgbColor>();

	/** (srgbClr)
	 * Red, Green, Blue Color Model Hexadecimal Variant
	 */
	public List<SrgbColor> srgbColors = new ArrayList<SrgbColor>();

	/** (hslClr)
	 * Hue, Saturation, Luminance Color Model */
	public List<HslColorHandler> hslColors = new ArrayList<HslColorHandler>();

	/** (sysClr)
	 * System Color */
	public List<SystemColorHandler> sysColors = new ArrayList<SystemColorHandler>();

	/** (schemeClr)
	 * Scheme Color */
	public List<SchemeColor> schemeColors = new ArrayList<SchemeColor>();

	/** (prstClr)
	 * Preset Color
	 **/
	public List<PresetColor> presetColors = new ArrayList<PresetColor>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * Unlike the single-color elements, every color child is appended to the list for its model,
	 * so repeats are all kept. Order is kept within one model's list but not across models, so the
	 * overall sequence of colors cannot be rebuilt from these lists.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		 if ("scrgbClr".equals(localName)) {

			ScRgbColor child = new ScRgbColor();
			scrgbColors.add(child);
			return child;
		} else if ("srgbClr".equals(localName)) {

			SrgbColor child = new SrgbColor();
			srgbColors.add(child);
			return child;
		} else if ("hslClr".equals(localName)) {

			HslColorHandler child = new HslColorHandler();
			hslColors.add(child);
			return child;
		} else if ("sysClr".equals(localName)) {

			SystemColorHandler child = new SystemColorHandler();
			sysColors.add(child);
			return child;
		} else if ("schemeClr".equals(localName)) {

			SchemeColor child = new SchemeColor();
			schemeColors.add(child);
			return child;
		} else if ("prstClr".equals(localName)) {

			PresetColor child = new PresetColor();
			presetColors.add(child);
			return child;
		}

		// Any other child name aborts the parse.
		throw new RuntimeException(
				"Element 'CT_ColorMRU' sholdn't have child element '" + localName + "'!");
	}
}
