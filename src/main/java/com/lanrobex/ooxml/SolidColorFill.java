package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_SolidColorFillProperties">
//   <xsd:choice minOccurs="0" maxOccurs="1">
//     <xsd:element name="scrgbClr" type="CT_ScRgbColor" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="srgbClr" type="CT_SRgbColor" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="hslClr" type="CT_HslColor" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="sysClr" type="CT_SystemColor" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="schemeClr" type="CT_SchemeColor" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="prstClr" type="CT_PresetColor" minOccurs="1" maxOccurs="1"/>
//   </xsd:choice>
// </xsd:complexType>


///////////////////////////////////////////
public final class SolidColorFill extends ElementHandler
{
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		// no attributes
	}

	/**
	 * The choice is optional, so every field can be null, meaning a fill with no color. The fields
	 * are not exclusive: several color children would each set their own field.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("scrgbClr".equals(name)) {
			scRgbColor = new ScRgbColor();
			handler = scRgbColor;
		}
		else if ("srgbClr".equals(name)) {
			srgbColor = new SrgbColor();
			handler = srgbColor;
		}
		else if ("hslClr".equals(name)) {
			hslColor = new HslColorHandler();
			handler = hslColor;
		}
		else if ("sysClr".equals(name)) {
			sysColor = new SystemColorHandler();
			handler = sysColor;
		}
		else if ("schemeClr".equals(name)) {
			schemeColor = new SchemeColor();
			handler = schemeColor;
		}
		else if ("prstClr".equals(name)) {
			presetColor = new PresetColor();
			handler = presetColor;
		}
		else throw new RuntimeException("Element 'CT_SolidColorFillProperties' sholdn't have child element '" + name + "'!");

		return handler;
	}

	public ScRgbColor scRgbColor;	// RGB color model - percentage variant
	public SrgbColor srgbColor;	// RGB color model - hex variant
	public HslColorHandler hslColor;	// hue, saturation, luminance color model
	public SystemColorHandler sysColor;	// system color
	public SchemeColor schemeColor;	// color from scheme
	public PresetColor presetColor;	// preset color
}
