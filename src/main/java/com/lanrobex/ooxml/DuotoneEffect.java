/*
 * Collects the colors of a duotone effect: no attributes are read, and each color child is turned
 * into a handler for its color model and appended to the list for that model. Since colors are
 * split across six lists, the order between colors of different models is not kept; only the order
 * within one model survives.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (a:duotone) */
public final class DuotoneEffect  extends ElementHandler {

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

	@Override
	public final ElementHandler createChild(String localName) {
		// Names are compared case-sensitively; for example a srgbClr followed by a schemeClr puts
		// one entry in srgbColors and one in schemeColors, leaving the other four lists empty.
		if ("scrgbClr".equals(localName)) {

			ScRgbColor child = new ScRgbColor();
			scrgbColors.add(child);
			return child;
		} else if ("srgbClr".equals(localName)) {

			SrgbColor child = new SrgbColor();
			srgbColors.add(child);
			return child;
		} else if ("hslClr".equals(localName)) {

			HslColorHandler child =  new HslColorHandler();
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
		// Unknown child names stop parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_DuotoneEffect' sholdn't have child element '" + localName + "'!");
	}
}
