/*
 * Reads an axis scaling element: log base, orientation, maximum, minimum and an extension list,
 * each into its own field. Attributes are ignored, and other children throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScalingElement extends ElementHandler {
	public LogBaseElement logBase;
	public OrientationElement orientation;
	public DoubleValue max;
	public DoubleValue min;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("logBase".equals(name)) {
			return this.logBase = new LogBaseElement();
		}
		if ("orientation".equals(name)) {
			return this.orientation = new OrientationElement();
		}
		// The max and min children both use DoubleValue and differ only in the field they land in.
		// Swapping these branches would exchange the bounds. Either field stays null when its
		// child is absent.
		if ("max".equals(name)) {
			return this.max = new DoubleValue();
		}
		if ("min".equals(name)) {
			return this.min = new DoubleValue();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_Scaling' sholdn't have child element '"+ name + "'!");
	}
}
