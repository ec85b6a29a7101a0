package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_Scale2D">
//   <xsd:sequence>
//     <xsd:element name="sx" type="CT_Ratio" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="sy" type="CT_Ratio" minOccurs="1" maxOccurs="1"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class Scale2D extends ElementHandler
{
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		// no attributes
	}

	/**
	 * sx and sy are both required by the schema but not checked here, so either field may be null
	 * after parsing. A repeated element overwrites the earlier one.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("sx".equals(name)) {
			scaleX = new ScaleFactor();
			handler = scaleX;
		}
		else if ("sy".equals(name)) {
			scaleY = new ScaleFactor();
			handler = scaleY;
		}
		else throw new RuntimeException("Element 'CT_Scale2D' sholdn't have child element '" + name + "'!");

		return handler;
	}

	public ScaleFactor scaleX;	// horizontal scaling factor
	public ScaleFactor scaleY;	// vertical scaling factor
}
