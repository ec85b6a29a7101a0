/*
 * Handles a CT_Path2DQuadBezierTo element. It reads no attributes, and each "pt" child becomes a
 * new Point2D that is appended to points and returned as that child's handler.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_Path2DQuadBezierTo">
//   <xsd:sequence>
//     <xsd:element name="pt" type="CT_AdjPoint2D" minOccurs="2" maxOccurs="2"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class Path2DQuadBezierTo extends ElementHandler
{
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		// no attributes
	}

	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("pt".equals(name)) {
			Point2D point = new Point2D();
			handler = point;
			points.add(point);
		}
		else throw new RuntimeException("Element 'CT_Path2DQuadBezierTo' sholdn't have child element '" + name + "'!");

		return handler;
	}

	/**
	 * Holds the points in document order. Their count is not checked, so zero, one, two or three
	 * "pt" children leave exactly that many entries.
	 */
	public List<Point2D> points = new ArrayList<Point2D>();	// data point
}
