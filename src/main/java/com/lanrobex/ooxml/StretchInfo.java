/*
 * Handles a CT_StretchInfoProperties element. It has no attributes and accepts only a "fillRect"
 * child, which becomes a new FillRect stored in fillRect and returned as its handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_StretchInfoProperties">
//   <xsd:sequence>
//     <xsd:element name="fillRect" type="CT_RelativeRect" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class StretchInfo extends ElementHandler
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
		if ("fillRect".equals(name)) {
			fillRect = new FillRect();
			handler = fillRect;
		}
		else throw new RuntimeException("Element 'CT_StretchInfoProperties' sholdn't have child element '" + name + "'!");

		return handler;
	}

	/**
	 * Stays null when no fillRect child appears, which the schema allows since minOccurs is 0.
	 */
	public FillRect fillRect;	// relative rectangle
}
