package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * a:reflection (CT_ReflectionEffect): a mirrored copy below the object, blurred by blurRadius, fading
 * from startAlpha at startPosition to endAlpha at endPosition (1/1000 %) along fadeDirection, offset
 * by distance in direction (60000ths of a degree), scaled and skewed like a shadow. No children.
 */
public class ReflectionEffect extends ElementHandler {
	public long blurRadius = 0;
	public int startAlpha = 100000;
	public int startPosition = 0;
	public int endAlpha = 0;
	public int endPosition = 100000;
	public long distance = 0;
	public int direction = 0;
	public int fadeDirection = 5400000;
	public int scaleX = 100000;
	public int scaleY = 100000;
	public int skewX = 0;
	public int skewY = 0;
	public String alignment = "b";
	public boolean rotateWithShape = true;

	@Override
	public void readAttributes(Attributes a) throws SAXException {
		String v;
		if ((v = a.getValue("blurRad")) != null)
			blurRadius = Long.parseLong(v);
		if ((v = a.getValue("stA")) != null)
			startAlpha = Integer.parseInt(v);
		if ((v = a.getValue("stPos")) != null)
			startPosition = Integer.parseInt(v);
		if ((v = a.getValue("endA")) != null)
			endAlpha = Integer.parseInt(v);
		if ((v = a.getValue("endPos")) != null)
			endPosition = Integer.parseInt(v);
		if ((v = a.getValue("dist")) != null)
			distance = Long.parseLong(v);
		if ((v = a.getValue("dir")) != null)
			direction = Integer.parseInt(v);
		if ((v = a.getValue("fadeDir")) != null)
			fadeDirection = Integer.parseInt(v);
		if ((v = a.getValue("sx")) != null)
			scaleX = Integer.parseInt(v);
		if ((v = a.getValue("sy")) != null)
			scaleY = Integer.parseInt(v);
		if ((v = a.getValue("kx")) != null)
			skewX = Integer.parseInt(v);
		if ((v = a.getValue("ky")) != null)
			skewY = Integer.parseInt(v);
		if ((v = a.getValue("algn")) != null)
			alignment = v;
		if ((v = a.getValue("rotWithShape")) != null)
			rotateWithShape = Boolean.parseBoolean(v) || "1".equals(v);
	}
}
