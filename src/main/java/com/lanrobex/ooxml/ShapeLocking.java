package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_ShapeLocking">
//   <xsd:sequence>
//     <xsd:element name="extLst" type="a:CT_OfficeArtExtensionList" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
//   <xsd:attribute name="noGrp" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noSelect" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noRot" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noChangeAspect" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noMove" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noResize" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noEditPoints" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noAdjustHandles" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noChangeArrowheads" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noChangeShapeType" type="xsd:boolean" use="optional" default="0"/>
//   <xsd:attribute name="noTextEdit" type="xsd:boolean" use="optional" default="0"/>
// </xsd:complexType>

///////////////////////////////////////////
public final class ShapeLocking extends ElementHandler
{
	/**
	 * Each flag changes only when its attribute is present; absent attributes keep the default
	 * false. "true" in any letter case or "1" counts as true and anything else as false, so an
	 * unrecognised value such as "yes" reads as false instead of failing.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		// Attribute names are the short schema forms such as noGrp and noRot, while the fields use
		// the longer noGrouping and noRotate.
		String v = attrs.getValue("noGrp");
		if (v != null)
			noGrouping = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noSelect");
		if (v != null)
			noSelect = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noRot");
		if (v != null)
			noRotate = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noChangeAspect");
		if (v != null)
			noChangeAspect = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noMove");
		if (v != null)
			noMove = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noResize");
		if (v != null)
			noResize = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noEditPoints");
		if (v != null)
			noEditPoints = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noAdjustHandles");
		if (v != null)
			noAdjustHandles = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noChangeArrowheads");
		if (v != null)
			noChangeArrowheads = Boolean.parseBoolean(v) || "1".equals(v);

		v = attrs.getValue("noChangeShapeType");
		if (v != null)
			noChangeShapeType = Boolean.parseBoolean(v) || "1".equals(v);

		// noTextEdit is specific to shapes; PictureLocking has noCrop in its place.
		v = attrs.getValue("noTextEdit");
		if (v != null)
			noTextEdit = Boolean.parseBoolean(v) || "1".equals(v);
	}

	/**
	 * extLst is the only child allowed. Any other name throws a RuntimeException, and a second
	 * extLst replaces the first.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else throw new RuntimeException("Element 'CT_ShapeLocking' sholdn't have child element '" + name + "'!");

		return handler;
	}

	//         attribute name:       "noGrp"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Grouping
	public boolean noGrouping = false;
	//         attribute name:       "noSelect"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Selection
	public boolean noSelect = false;
	//         attribute name:       "noRot"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Rotation
	public boolean noRotate = false;
	//         attribute name:       "noChangeAspect"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Aspect Ratio Change
	public boolean noChangeAspect = false;
	//         attribute name:       "noMove"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Moves
	public boolean noMove = false;
	//         attribute name:       "noResize"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Resizing
	public boolean noResize = false;
	//         attribute name:       "noEditPoints"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Edit Points
	public boolean noEditPoints = false;
	//         attribute name:       "noAdjustHandles"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Adjust Handles
	public boolean noAdjustHandles = false;
	//         attribute name:       "noChangeArrowheads"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Arrowhead Changes
	public boolean noChangeArrowheads = false;
	//         attribute name:       "noChangeShapeType"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Shape Type Changes
	public boolean noChangeShapeType = false;
	//         attribute name:       "noTextEdit"
	//         attribute type:       xsd:boolean
	//         attribute documentation:
	//                        No Text Editing
	public boolean noTextEdit = false;
	/**
	 * Null when the element has no extLst child.
	 */
	public ExtensionList extensionList;	// extension list
}
