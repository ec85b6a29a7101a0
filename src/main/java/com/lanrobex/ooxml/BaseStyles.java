/*
 * Parses a base-styles element into its colour scheme, font scheme, format scheme and extension
 * list. Each child creates a fresh handler that is stored and returned; repeats replace earlier
 * ones, and unknown names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BaseStyles extends ElementHandler {

	public ColorScheme colorScheme;
	public FontScheme fontScheme;
	public StyleMatrix formatScheme;
	public ExtensionList extensionList;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("clrScheme".equals(child)) {
			this.colorScheme = new ColorScheme();
			return this.colorScheme;
		} else if ("fontScheme".equals(child)) {
			this.fontScheme = new FontScheme();
			return this.fontScheme;
		} else if ("fmtScheme".equals(child)) {
			// fmtScheme is parsed by StyleMatrix, so the field name and the type name differ.
			this.formatScheme = new StyleMatrix();
			return this.formatScheme;
		} else if ("extLst".equals(child)) {
			this.extensionList = new ExtensionList();
			return this.extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_BaseStyles' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
