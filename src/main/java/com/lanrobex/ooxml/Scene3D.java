package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//////Example////////
//
// <xsd:complexType name="CT_Scene3D">
//   <xsd:sequence>
//     <xsd:element name="camera" type="CT_Camera" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="lightRig" type="CT_LightRig" minOccurs="1" maxOccurs="1"/>
//     <xsd:element name="backdrop" type="CT_Backdrop" minOccurs="0" maxOccurs="1"/>
//     <xsd:element name="extLst" type="CT_OfficeArtExtensionList" minOccurs="0" maxOccurs="1"/>
//   </xsd:sequence>
// </xsd:complexType>

///////////////////////////////////////////
public final class Scene3D extends ElementHandler
{
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException
	{
		// no attributes
	}

	/**
	 * camera and lightRig are required by the schema, but nothing here checks that, so either
	 * field stays null when its element is absent.
	 */
	@Override
	public final ElementHandler createChild(String name)
	{
		// Unknown child names throw an unchecked RuntimeException, not a SAXException. A repeated
		// child keeps only the last handler.
		ElementHandler handler;
		if ("camera".equals(name)) {
			camera = new Camera();
			handler = camera;
		}
		else if ("lightRig".equals(name)) {
			lightRig = new LightRig();
			handler = lightRig;
		}
		else if ("backdrop".equals(name)) {
			backdrop = new Backdrop();
			handler = backdrop;
		}
		else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else throw new RuntimeException("Element 'CT_Scene3D' sholdn't have child element '" + name + "'!");

		return handler;
	}

	public Camera camera;	// camera
	public LightRig lightRig;	// light rig
	public Backdrop backdrop;	// backdrop
	public ExtensionList extensionList;	// extension list
}
