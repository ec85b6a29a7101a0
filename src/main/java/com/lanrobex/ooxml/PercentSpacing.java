package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:spcPct (CT_TextSpacingPercent): a spacing in thousandths of a percent of the line. */
public class PercentSpacing extends ElementHandler {
	public int value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = percent(attributes.getValue("val"));
	}

	/** A percentage in thousandths of a percent, given so ("90000") or as a percentage ("90%"). */
	static int percent(String value) {
		value = value.trim();
		return value.endsWith("%") ? Math.round(Float.parseFloat(value.substring(0, value.length() - 1)) * 1000) : Integer.parseInt(value);
	}
}
