/*
 * Gathers each ext child into extensions as a new Extension handler, keeping document order. The
 * element's own attributes are ignored, and any other tag throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExtensionList extends ElementHandler {
	public List<Extension> extensions = new ArrayList<Extension>();

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("ext".equals(tagName)) {
			Extension ret = new Extension();
			this.extensions.add(ret);
			return ret;
		} else {
			// The message names CT_OfficeArtExtensionList rather than this class, so search for
			// that string when tracing the error.
			throw new RuntimeException("Element 'CT_OfficeArtExtensionList' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
