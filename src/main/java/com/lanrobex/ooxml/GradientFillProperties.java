package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_GradientFillProperties)
 * Gradient Fill
 *
 * A linear or path gradient fill made of a list of gradient stops.
 **/
public final class GradientFillProperties extends ElementHandler {

	/** (gsLst)
	 * Gradient Stop List
	 **/
	public GradientStopList gradientStops;

	/** (CT_GradientFillProperties@flip)
	 * Tile flip mode of the gradient.
	 **/
	public String flip;

	/** (CT_GradientFillProperties@rotWithShape)
	 * Whether the gradient is rotated with the shape to which it is applied.
	 **/
	public boolean rotateWithShape;

	/** (lin)
	 * Linear Gradient Fill
	 **/
	public LinearShadeProperties linear;

	/** (path)
	 * Path Gradient
	 **/
	public PathGradient path;

	/** (tileRect)
	 * Rectangle over which the gradient is tiled.
	 **/
	public FillRect tileRect;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			// flip stays null when absent. The string is stored as written, without checking its
			// value.
			String val = attributes.getValue("flip");
			if (val != null)
				flip = new String(val);
		}
		{
			// "true" in any case or "1" gives true, anything else false; the field is false when
			// the attribute is absent.
			String val = attributes.getValue("rotWithShape");
			if (val != null)
				rotateWithShape = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

	/**
	 * lin and path are kept in separate fields, so if both appear both are set. A repeated element
	 * replaces its earlier handler.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("gsLst".equals(localName)) {

			gradientStops = new GradientStopList();
			return gradientStops;
		} else if ("lin".equals(localName)) {

			linear = new LinearShadeProperties();
			return linear;
		} else if ("path".equals(localName)) {

			path = new PathGradient();
			return path;
		} else if ("tileRect".equals(localName)) {

			tileRect = new FillRect();
			return tileRect;
		}
		throw new RuntimeException(
				"Element 'CT_GradientFillProperties' sholdn't have child element '" + localName + "'!");
	}
}
