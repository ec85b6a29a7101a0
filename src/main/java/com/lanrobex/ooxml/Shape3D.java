package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_Shape3D">
//   <xsd:sequence>
//     <xsd:element name="bevelT" type="CT_Bevel" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="bevelB" type="CT_Bevel" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="extrusionClr" type="CT_Color" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="contourClr" type="CT_Color" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="extLst" type="CT_OfficeArtExtensionList" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
//   <xsd:attribute name="z" type="ST_Coordinate" use="optional" default="0"/>
//   <xsd:attribute name="extrusionH" type="ST_PositiveCoordinate" use="optional" default="0"/>
//   <xsd:attribute name="contourW" type="ST_PositiveCoordinate" use="optional" default="0"/>
//   <xsd:attribute name="prstMaterial" type="ST_PresetMaterialType" use="optional" default="warmMatte"/>
// </xsd:complexType>

///////////////////////////////////////////
public final class Shape3D extends ElementHandler
{
	/**
	 * Attributes that are left out keep the field defaults, which match the schema defaults of 0
	 * and warmMatte.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		String v = attrs.getValue("z");
		// Long.parseLong throws NumberFormatException for text that is not a decimal integer or
		// lies outside the long range. Nothing here catches it.
		if (v != null)
			z = Long.parseLong(v);

		v = attrs.getValue("extrusionH");
		// The parsed value is stored as given, with no check against the ST_PositiveCoordinate
		// range.
		if (v != null)
			extrusionHeight = Long.parseLong(v);

		v = attrs.getValue("contourW");
		if (v != null)
			contourWidth = Long.parseLong(v);

		v = attrs.getValue("prstMaterial");
		if (v != null)
			presetMaterial = new String(v);
	}

	/**
	 * Each child element creates a new handler and overwrites the matching field, so a repeated
	 * element keeps only the last one. Other names throw a RuntimeException.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("bevelT".equals(name)) {
			bevelTop = new Bevel();
			handler = bevelTop;
		}
		else if ("bevelB".equals(name)) {
			bevelBottom = new Bevel();
			handler = bevelBottom;
		}
		else if ("extrusionClr".equals(name)) {
			extrusionColor = new DrawingColorHandler();
			handler = extrusionColor;
		}
		else if ("contourClr".equals(name)) {
			contourColor = new DrawingColorHandler();
			handler = contourColor;
		}
		else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else throw new RuntimeException("Element 'CT_Shape3D' sholdn't have child element '" + name + "'!");

		return handler;
	}

	//         attribute name:       "z"
	//         attribute type:       ST_Coordinate
	//         attribute documentation:
	//                        Depth Component of Shape Anchor Point
	public long z = 0;
	//         attribute name:       "extrusionH"
	//         attribute type:       ST_PositiveCoordinate
	//         attribute documentation:
	//                        Extrusion Height
	public long extrusionHeight = 0;
	//         attribute name:       "contourW"
	//         attribute type:       ST_PositiveCoordinate
	//         attribute documentation:
	//                        Contour Width
	public long contourWidth = 0;
	//         attribute name:       "prstMaterial"
	//         attribute type:       ST_PresetMaterialType
	//         attribute documentation:
	//                        Preset Material
	public String presetMaterial = "warmMatte";
	public Bevel bevelTop;	// bevel top
	public Bevel bevelBottom;	// bevel bottom
	public DrawingColorHandler extrusionColor;	// extrusion color
	public DrawingColorHandler contourColor;	// contour colour
	public ExtensionList extensionList;	// extension list
}
