package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (a:clrChange) */
public final class ColorChangeEffect extends ElementHandler {

	/** (clrFrom)
	 * The color which is to be replaced in the picture.
	 **/
	public DrawingColorHandler colorFrom;

	/** (clrTo)
	 * The color which is to be used in the picture.
	 **/
	public DrawingColorHandler colorTo;

	/** (useA)
	 * Whether to use the alpha channels for the from and to colors, true by default.
	 **/
	public boolean useAlpha = true;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			// useAlpha stays true when useA is absent. "1" or "true" in any case keeps it true;
			// every other value turns it off.
			String val = attributes.getValue("useA");
			if (val != null)
				useAlpha = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("clrFrom".equals(localName)) {

			colorFrom = new DrawingColorHandler();
			return colorFrom;
		} else if ("clrTo".equals(localName)) {

			colorTo = new DrawingColorHandler();
			return colorTo;
		} else {
			// Only clrFrom and clrTo are accepted.
			throw new RuntimeException(
					"Element 'CT_ColorChangeEffect' sholdn't have child element '" + localName + "'!");
		}
	}
}
