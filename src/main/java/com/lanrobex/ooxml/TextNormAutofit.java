package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:normAutofit (CT_TextNormalAutofit): text shrunk to fit, its font scale and line spacing cut in thousandths of a percent. */
public class TextNormAutofit extends ElementHandler {
	public int fontScale = 100000;
	public int lineSpaceReduction;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("fontScale");
		if (value != null) {
			fontScale = PercentSpacing.percent(value);
		}
		if ((value = attributes.getValue("lnSpcReduction")) != null) {
			lineSpaceReduction = PercentSpacing.percent(value);
		}
	}
}
