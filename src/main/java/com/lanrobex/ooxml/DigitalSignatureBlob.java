/*
 * Accepts only a blob child and keeps its Base64BinaryElement handler in blob; a second blob
 * replaces the first, any other child throws, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_DigSigBlob
public final class DigitalSignatureBlob extends ElementHandler {
	public Base64BinaryElement blob;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("blob".equals(localName)) {
			this.blob = new Base64BinaryElement();
			return this.blob;
		}
		
		throw new RuntimeException("Element 'CT_DigSigBlob' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
