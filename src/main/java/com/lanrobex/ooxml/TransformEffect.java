package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:xfrm of an effect container (CT_TransformEffect): scale (1/1000 %), skew (60000ths of a degree) and offset (EMU). No children. */
public class TransformEffect extends ElementHandler {
	public int scaleX = 100000;
	public int scaleY = 100000;
	public int skewX = 0;
	public int skewY = 0;
	public long offsetX = 0;
	public long offsetY = 0;

	@Override
	public void readAttributes(Attributes a) throws SAXException {
		String v;
		if ((v = a.getValue("sx")) != null)
			scaleX = Integer.parseInt(v);
		if ((v = a.getValue("sy")) != null)
			scaleY = Integer.parseInt(v);
		if ((v = a.getValue("kx")) != null)
			skewX = Integer.parseInt(v);
		if ((v = a.getValue("ky")) != null)
			skewY = Integer.parseInt(v);
		if ((v = a.getValue("tx")) != null)
			offsetX = Long.parseLong(v);
		if ((v = a.getValue("ty")) != null)
			offsetY = Long.parseLong(v);
	}
}
