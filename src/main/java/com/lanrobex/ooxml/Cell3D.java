package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** (CT_Cell3D)
 * Cell Shape 3D Properties
 *
 * Describes the 3D properties associated with a cell.
 **/
public final class Cell3D extends ElementHandler {

	/** (bevel)
	 * 3D Bevel
	 **/
	public Bevel bevel;

	/** (lightRig)
	 * Light Rig
	 **/
	public LightRig lightRig;

	/** (prstMaterial)
	 * Preset Material Type, "plastic" by default.
	 **/
	public String prstMaterial = "plastic";

	/** (extLst) */
	public ExtensionList extList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		{
			// Without the attribute the material stays "plastic".
			String val = attributes.getValue("prstMaterial");
			if (val != null)
				prstMaterial = new String(val);
		}
	}

	/**
	 * bevel, lightRig and extLst each hold one handler, and a repeated element replaces the
	 * earlier one. Unknown names throw.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("bevel".equals(localName)) {

			bevel = new Bevel();
			return bevel;
		} else	if ("lightRig".equals(localName)) {

			lightRig = new LightRig();
			return lightRig;
		} else	if ("extLst".equals(localName)) {

			extList = new ExtensionList();
			return extList;
		}
		throw new RuntimeException(
				"Element 'CT_Cell3D' sholdn't have child element '" + localName + "'!");
	}
}
