/*
 * Handles a CT_Path2DMoveTo element. It reads no attributes, and for its "pt" child it creates a
 * Point2D, stores it in point and returns it as that child's handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_Path2DMoveTo">
//   <xsd:sequence>
//     <xsd:element name="pt" type="CT_AdjPoint2D" minOccurs="1" maxOccurs="1"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class Path2DMoveTo extends ElementHandler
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
		// A repeated "pt" replaces the earlier point. Any other child name throws an unchecked
		// RuntimeException.
		if ("pt".equals(name)) {
			point = new Point2D();
			handler = point;
		}
		else throw new RuntimeException("Element 'CT_Path2DMoveTo' sholdn't have child element '" + name + "'!");

		return handler;
	}

	public Point2D point;	// adjustable point
}
