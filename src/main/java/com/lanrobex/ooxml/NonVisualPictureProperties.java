package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_NonVisualPictureProperties">
//   <xsd:sequence>
//     <xsd:element name="picLocks" type="CT_PictureLocking" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="extLst" type="CT_OfficeArtExtensionList" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class NonVisualPictureProperties extends ElementHandler
{
	/**
	 * Only an attribute that is present overrides the default of true, so a missing
	 * preferRelativeResize leaves relative resizing preferred.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		String value = attrs.getValue("preferRelativeResize");
		// "true" in any letter case or "1" gives true; "0", "false" or any other text gives false.
		if (value != null)
			preferRelativeResize = Boolean.parseBoolean(value) || "1".equals(value);
	}

	/**
	 * A repeated child element replaces the handler created for the earlier one. Any other name
	 * throws a RuntimeException.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		ElementHandler handler;
		if ("picLocks".equals(name)) {
			picLocks = new PictureLocking();
			handler = picLocks;
		}
		else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else throw new RuntimeException("Element 'CT_NonVisualPictureProperties' sholdn't have child element '" + name + "'!");

		return handler;
	}

	public PictureLocking picLocks;	// picture locking
	public ExtensionList extensionList;	// extension list

	//////Example////////
	//
	// <xsd:complexType name="CT_NonVisualPictureProperties">
	//   <xsd:attribute name="preferRelativeResize" type="xsd:boolean" use="optional" default="1"/>
	// </xsd:complexType>

	public boolean preferRelativeResize = true;	// prefer relative resize
}
