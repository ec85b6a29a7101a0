/*
 * Keeps at most one handler per colour model for an alpha inverse effect element. Each handler is
 * created when a child with the matching name starts. Attributes are ignored, and unknown children
 * throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlphaInverseEffectElement extends ElementHandler {
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColorHandler hslColor;
	public SystemColorHandler sysColor;
	public SchemeColor schemeColor;
	public PresetColor prstColor;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Each branch assigns and returns the same new object, so the field holds whatever the
		// returned handler later reads. A second child of the same name replaces the first.
		// Children of different colour kinds each set their own field, so several fields may end
		// up non-null. Fields for kinds that never appear stay null.
		if ("scrgbClr".equals(name)) {
			return this.scrgbColor = new ScRgbColor();
		}
		if ("srgbClr".equals(name)) {
			return this.srgbColor = new SrgbColor();
		}
		if ("hslClr".equals(name)) {
			return this.hslColor = new HslColorHandler();
		}
		if ("sysClr".equals(name)) {
			return this.sysColor = new SystemColorHandler();
		}
		if ("schemeClr".equals(name)) {
			return this.schemeColor = new SchemeColor();
		}
		if ("prstClr".equals(name)) {
			return this.prstColor = new PresetColor();
		}
		// Names are compared exactly and case-sensitively. A null name also lands here.
		throw new RuntimeException("Element 'CT_AlphaInverseEffect' sholdn't have child element '" + name + "'!");
	}

}
