/*
 * Collects the bandFmt children of a CT_BandFmts element. Each one appends a new BandFormatParser
 * in document order, and that handler is returned to receive the child's content. Any other child
 * name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BandFormatsParser extends ElementHandler {
	public List<BandFormatParser> bandFormats = new ArrayList<BandFormatParser>();

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("bandFmt".equals(localName)) {
			BandFormatParser bandFormat = new BandFormatParser();
			bandFormats.add(bandFormat);
			return bandFormat;
		}
		throw new RuntimeException(
				"Element 'CT_BandFmts' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
