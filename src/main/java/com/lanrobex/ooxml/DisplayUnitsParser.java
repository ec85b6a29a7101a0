/*
 * Handles a CT_DispUnits element. custUnit is read as a DoubleValue, builtInUnit as a
 * BuiltInUnitElement, and dispUnitsLbl is passed to DisplayUnitsLabelParser. Each handler is
 * stored in its field and returned. Unknown tags throw a RuntimeException, and attributes are
 * ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DisplayUnitsParser extends ElementHandler {
	/**
	 * custUnit and builtInUnit are separate fields, so if both tags appear, both are kept.
	 */
	public DoubleValue customUnit;

	public BuiltInUnitElement builtInUnit;

	public DisplayUnitsLabelParser dispUnitsLabel;

	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("custUnit".equals(localName)) {
			customUnit = new DoubleValue();
			return customUnit;
		}

		if ("builtInUnit".equals(localName)) {
			builtInUnit = new BuiltInUnitElement();
			return builtInUnit;
		}
		if ("dispUnitsLbl".equals(localName)) {
			dispUnitsLabel = new DisplayUnitsLabelParser();
			return dispUnitsLabel;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_DispUnits' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
