package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:lblAlgn: its val as AlignedAxis.Alignment. */
public class LabelAlignmentElement extends ElementHandler {
	public AlignedAxis.Alignment value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		if (val != null) {
			value = ValueParsers.parseLabelAlignment(val);
		}
	}
}
