package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_PatternFillProperties">
//   <xsd:sequence>
//     <xsd:element name="fgClr" type="CT_Color" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="bgClr" type="CT_Color" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
//   <xsd:attribute name="prst" type="ST_PresetPatternVal" use="optional"/>
// </xsd:complexType>

///////////////////////////////////////////
public final class PatternFill extends ElementHandler
{
	/**
	 * prst has no default, so preset stays null when the attribute is absent. The text is not
	 * checked against ST_PresetPatternVal.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		String v = attrs.getValue("prst");
		if (v != null)
			preset = new String(v);
	}

	/**
	 * Both colors are optional and stay null when absent. A repeated fgClr or bgClr replaces the
	 * earlier one.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("fgClr".equals(name)) {
			foregroundColor = new DrawingColorHandler();
			handler = foregroundColor;
		}
		else if ("bgClr".equals(name)) {
			backgroundColor = new DrawingColorHandler();
			handler = backgroundColor;
		}
		else throw new RuntimeException("Element 'CT_PatternFillProperties' sholdn't have child element '" + name + "'!");

		return handler;
	}

	//         attribute name:       "prst"
	//         attribute type:       ST_PresetPatternVal
	//         attribute documentation:
	//                        Preset Pattern
	public String preset;	// preset pattern
	public DrawingColorHandler foregroundColor;	// foreground color
	public DrawingColorHandler backgroundColor;	// background color
}
