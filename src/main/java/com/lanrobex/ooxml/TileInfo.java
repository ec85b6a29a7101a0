package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * a:tile of a picture fill (CT_TileInfoProperties): algn and flip as written, tx/ty offsets in EMU
 * (0 when absent), sx/sy scales in 1000ths of a percent (100% when absent).
 */
public class TileInfo extends ElementHandler {
	public String alignment;
	public String flip;
	public long offsetX;
	public long offsetY;
	public int scaleX = 100000;
	public int scaleY = 100000;
	public TileInfo() {
		
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		alignment = attributes.getValue("algn");
		flip = attributes.getValue("flip");
		String value = attributes.getValue("tx");
		if (value != null) {
			offsetX = Long.parseLong(value.trim());
		}
		value = attributes.getValue("ty");
		if (value != null) {
			offsetY = Long.parseLong(value.trim());
		}
		value = attributes.getValue("sx");
		if (value != null) {
			scaleX = Integer.parseInt(value.trim());
		}
		value = attributes.getValue("sy");
		if (value != null) {
			scaleY = Integer.parseInt(value.trim());
		}
	}
}
