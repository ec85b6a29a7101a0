/*
 * Handles one effect style, which can hold an effect list, an effect container, a 3D scene and a
 * 3D shape, each in a nullable field. createChild fills the field matching the tag and returns the
 * new handler; any other tag throws. Attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EffectStyleItem extends ElementHandler {
	public EffectList effectList;
	public EffectContainer effectDag;
	public Scene3D scene3d;
	public Shape3D sp3d;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		// Each field is set only when its tag appears, so readers must null-check all four fields;
		// a repeated tag keeps only its last handler.
		if ("effectLst".equals(tagName)) {
			effectList = new EffectList();
			return effectList;
		} else if ("effectDag".equals(tagName)) {
			effectDag = new EffectContainer();
			return effectDag;
		} else if ("scene3d".equals(tagName)) {
			scene3d = new Scene3D();
			return scene3d;
		} else if ("sp3d".equals(tagName)) {
			sp3d = new Shape3D();
			return sp3d;
		} else {
			throw new RuntimeException("Element 'CT_EffectStyleItem' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
