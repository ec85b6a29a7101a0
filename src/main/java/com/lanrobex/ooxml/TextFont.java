package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A text font (CT_TextFont: a:latin, a:ea, a:cs, a:sym, a:buFont): its typeface (also kept as
 * bulletChar, the name ValueParsers.applyBulletFont gives the font), panose, pitch and family, and
 * charset.
 */
public class TextFont extends ElementHandler {
	public String bulletChar;
	public int charset;
	public byte[] panose;
	public byte pitchFamily;
	public String typeface;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		typeface = bulletChar = attributes.getValue("typeface");
		String value = attributes.getValue("panose");
		if (value != null && value.length() == 20) {
			panose = new byte[10];
			for (int i = 0; i < 10; i++) {
				panose[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
			}
		}
		if ((value = attributes.getValue("pitchFamily")) != null) {
			pitchFamily = (byte) Integer.parseInt(value.trim());
		}
		if ((value = attributes.getValue("charset")) != null) {
			charset = Integer.parseInt(value.trim());
		}
	}
}
