/*
 * Holds the three possible children of a doc-part element: gallery and category as DocPartRef
 * handlers, and the unique flag as an OnOffProperty. The element's attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtDocPart extends ElementHandler {
	public DocPartRef docPartGallery;
	public DocPartRef docPartCategory;
	public OnOffProperty docPartUnique;

	@Override
	public final ElementHandler createChild(String name) {
		if("docPartGallery".equals(name)){
			docPartGallery = new DocPartRef();
			return docPartGallery;
		} else if("docPartCategory".equals(name)){
			docPartCategory = new DocPartRef();
			return docPartCategory;
		} else if("docPartUnique".equals(name)){
			docPartUnique = new OnOffProperty();
			return docPartUnique;
		}
		// Any other child name throws, and the message names CT_SdtDocPart.
		throw new RuntimeException("Element 'CT_SdtDocPart' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
}
