package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_ShapeProperties">
//   <xsd:sequence>
//     <xsd:element name="xfrm" type="CT_Transform2D" minOccurs="0" maxOccurs="1"/>
//     <xsd:group ref="EG_Geometry" minOccurs="0" maxOccurs="1"/>
//     <xsd:group ref="EG_FillProperties" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="ln" type="CT_LineProperties" minOccurs="0" maxOccurs="1"/>
//     <xsd:group ref="EG_EffectProperties" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="scene3d" type="CT_Scene3D" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="sp3d" type="CT_Shape3D" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="extLst" type="CT_OfficeArtExtensionList" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
//   <xsd:attribute name="bwMode" type="ST_BlackWhiteMode" use="optional"/>
// </xsd:complexType>
//
// <xsd:group name="EG_FillProperties">
//   <xsd:choice>
//     <xsd:element name="noFill" type="CT_NoFillProperties" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="solidFill" type="CT_SolidColorFillProperties" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="gradFill" type="CT_GradientFillProperties" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="blipFill" type="CT_BlipFillProperties" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="pattFill" type="CT_PatternFillProperties" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="grpFill" type="CT_GroupFillProperties" minOccurs="1" maxOccurs="1"/>
//   </xsd:choice>
// </xsd:group>
//
// <xsd:group name="EG_Geometry">
//   <xsd:choice>
//     <xsd:element name="custGeom" type="CT_CustomGeometry2D" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="prstGeom" type="CT_PresetGeometry2D" minOccurs="1" maxOccurs="1"/>
//   </xsd:choice>
// </xsd:group>
//
// <xsd:group name="EG_EffectProperties">
//   <xsd:choice>
//     <xsd:element name="effectLst" type="CT_EffectList" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="effectDag" type="CT_EffectContainer" minOccurs="1" maxOccurs="1"/>
//   </xsd:choice>
// </xsd:group>


///////////////////////////////////////////
public final class ShapeProperties extends ElementHandler
{
	/**
	 * bwMode has no schema default, so the field stays null when the attribute is absent. The text
	 * is kept without checking it against ST_BlackWhiteMode.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		String v = attrs.getValue("bwMode");
		if (v != null)
			bwMode = new String(v);
	}

	/**
	 * The schema allows one geometry, one fill and one effect choice. Here each choice member has
	 * its own field and nothing clears the others, so a document with both solidFill and gradFill
	 * leaves both non-null, and readers must decide which one wins.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		// Child order is not checked. Elements are accepted in any order even though the schema
		// defines a sequence.
		if ("xfrm".equals(name)) {
			transform2D = new Transform2D();
			handler = transform2D;
		}
		else if ("custGeom".equals(name)) {
			customGeometry = new CustomGeometry2D();
			handler = customGeometry;
		}
		else if ("prstGeom".equals(name)) {
			presetGeometry = new PresetGeometry2D();
			handler = presetGeometry;
		}
		else if ("noFill".equals(name)) {
			noFill = new NoFillPropertiesHandler();
			handler = noFill;
		}
		else if ("solidFill".equals(name)) {
			solidFill = new SolidColorFill();
			handler = solidFill;
		}
		else if ("gradFill".equals(name)) {
			gradientFill = new GradientFillProperties();
			handler = gradientFill;
		}
		else if ("blipFill".equals(name)) {
			blipFill = new BlipFillProperties();
			handler = blipFill;
		}
		else if ("pattFill".equals(name)) {
			patternFill = new PatternFill();
			handler = patternFill;
		}
		else if ("grpFill".equals(name)) {
			groupFill = new GroupFillPropertiesHandler();
			handler = groupFill;
		}
		else if ("ln".equals(name)) {
			lineProperties = new LinePropertiesHandler();
			handler = lineProperties;
		}
		else if ("effectLst".equals(name)) {
			effectList = new EffectList();
			handler = effectList;
		}
		else if ("effectDag".equals(name)) {
			effectDag = new EffectContainer();
			handler = effectDag;
		}
		else if ("scene3d".equals(name)) {
			scene3D = new Scene3D();
			handler = scene3D;
		}
		else if ("sp3d".equals(name)) {
			shape3D = new Shape3D();
			handler = shape3D;
		}
		else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else throw new RuntimeException("Element 'CT_ShapeProperties' sholdn't have child element '" + name + "'!");

		return handler;
	}

	//         attribute name:       "bwMode"
	//         attribute type:       ST_BlackWhiteMode
	//         attribute documentation:
	//                        Black and White Mode
	public String bwMode;	// black and white mode
	/**
	 * Every child field is null until its element is seen, and a repeated element keeps only the
	 * last handler.
	 */
	public Transform2D transform2D;	// 2D transform for individual objects
	public CustomGeometry2D customGeometry;	// custom geometry
	public PresetGeometry2D presetGeometry;	// preset geometry
	public NoFillPropertiesHandler noFill;	// no fill
	public SolidColorFill solidFill;	// solid color fill
	public GradientFillProperties gradientFill;	// gradient fill
	public BlipFillProperties blipFill;	// bliped fill
	public PatternFill patternFill;	// patterned fill
	public GroupFillPropertiesHandler groupFill;	// group fill
	public LinePropertiesHandler lineProperties;	// outline
	public EffectList effectList;	// effect list
	public EffectContainer effectDag;	// effect container
	public Scene3D scene3D;	// 3D scene properties
	public Shape3D shape3D;	// 3D shape properties
	public ExtensionList extensionList;	// extension list
}
