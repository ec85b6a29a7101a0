package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_ShapeStyle">
//   <xsd:sequence>
//     <xsd:element name="lnRef" type="CT_StyleMatrixReference" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="fillRef" type="CT_StyleMatrixReference" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="effectRef" type="CT_StyleMatrixReference" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="fontRef" type="CT_FontReference" minOccurs="1" maxOccurs="1"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class ShapeStyle extends ElementHandler
{
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		// no attributes
	}

	/**
	 * The schema requires all four references, but none is checked, so any of these fields can be
	 * null after parsing. lnRef, fillRef and effectRef share StyleMatrixReference and differ only
	 * by the field they land in.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("lnRef".equals(name)) {
			lineReference = new StyleMatrixReference();
			handler = lineReference;
		}
		else if ("fillRef".equals(name)) {
			fillReference = new StyleMatrixReference();
			handler = fillReference;
		}
		else if ("effectRef".equals(name)) {
			effectReference = new StyleMatrixReference();
			handler = effectReference;
		}
		else if ("fontRef".equals(name)) {
			fontReference = new FontReference();
			handler = fontReference;
		}
		else throw new RuntimeException("Element 'CT_ShapeStyle' sholdn't have child element '" + name + "'!");

		return handler;
	}

	public StyleMatrixReference lineReference;	// line reference
	public StyleMatrixReference fillReference;	// fill reference
	public StyleMatrixReference effectReference;	// effect reference
	public FontReference fontReference;	// font reference
}
