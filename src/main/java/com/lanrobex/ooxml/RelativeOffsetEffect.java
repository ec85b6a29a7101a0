package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:relOff (CT_RelativeOffsetEffect): moves the object by tx, ty (1/1000 % of its width and height). No children. */
public class RelativeOffsetEffect extends ElementHandler {
	public int offsetX = 0;
	public int offsetY = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v;
		if ((v = attributes.getValue("tx")) != null)
			offsetX = Integer.parseInt(v);
		if ((v = attributes.getValue("ty")) != null)
			offsetY = Integer.parseInt(v);
	}
}
