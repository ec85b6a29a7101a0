/*
 * Builds the parsed form of a slide background element: readAttributes records bwMode, and
 * createChild makes a handler for a bgPr or bgRef child, stores it in the matching field and
 * returns it to take that child's content. Any other child name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_Background
 * <p>
 * Slide Background
 */
public final class Background extends ElementHandler{

	/**
	 * <p>
	 * Elt : bgPr
	 */
	public BackgroundProperties backgroundProperties;

	/**
	 * <p>
	 * Elt : bgRef
	 */
	public StyleMatrixReference backgroundReference;

	/**
	 * <p>
	 * Attr : bwMode
	 */
	public String blackWhiteMode = "white";

	public Background(){
		super();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String bwMode=attrs.getValue("bwMode");
		if (bwMode!=null){
			// When bwMode is absent the field keeps its default of white.
			blackWhiteMode=new String(bwMode);
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		if ("bgPr".equals(localName)) {
			backgroundProperties = new BackgroundProperties();
			return backgroundProperties;
		}
		if ("bgRef".equals(localName)) {
			backgroundReference = new StyleMatrixReference();
			return backgroundReference;
		}
		throw new RuntimeException("Element 'CT_Background' sholdn't have child element '"+localName+"'!");
	}

}
