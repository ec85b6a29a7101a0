package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_BlipFillProperties)
 * Picture Fill
 *
 * Specifies that a picture is used to fill the object.
 *
 * The image used to fill the object is specified by the blip child element.
 **/
public final class BlipFillProperties extends ElementHandler {

	/** (blip) **/
	public Blip blip;

    /** (srcRect)
     * The portion of the picture to use for the fill.
     **/
    public FillRect sourceRect;

    /** (stretch) */
    public StretchInfo stretch;

	/** (tile)*/
	public TileInfo tile;

	/** (CT_BlipFillProperties@dpi)
	 * The DPI (dots-per-inch) used to calculate the size of the blip.
	 **/
	public long dpi;

	/** (CT_BlipFillProperties@rotWithShape)
	 * Whether the picture rotates with the shape.
	 **/
	public boolean rotateWithShape;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			// dpi stays 0 when absent. A non-numeric value makes Long.parseLong throw
			// NumberFormatException.
			String val =  attributes.getValue("dpi");
			if (val != null)
				dpi = Long.parseLong(val);
		}

		{
			// "true" in any letter case or "1" gives true; "0", "false" or anything else gives
			// false.
			String val = attributes.getValue("rotWithShape");
			if (val != null)
				rotateWithShape = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

	/**
	 * Each child replaces any earlier handler of the same name, so the last occurrence wins.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("blip".equals(localName)) {

			blip = new Blip();
			return blip;
		} else 	if ("srcRect".equals(localName)) {

			sourceRect = new FillRect();
			return sourceRect;
		} else 	if ("tile".equals(localName)) {

			tile = new TileInfo();
			return tile;
		} else 	if ("stretch".equals(localName)) {

			stretch = new StretchInfo();
			return stretch;
		}
		throw new RuntimeException(
				"Element 'CT_BlipFillProperties' sholdn't have child element '" + localName + "'!");
	}
}
