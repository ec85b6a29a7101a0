/*
 * Holds the non-visual settings of an ink content part: a comment flag, plus optional lock
 * settings and an extension list, both taken from children in the 2010 drawing namespace. Any
 * other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualInkContentPartProperties extends ElementHandler {

	/**
	 * Starts true, so an absent isComment attribute counts as a comment; only an explicit value
	 * other than "true" or "1" turns it off.
	 */
	public boolean isComment = true;
	public ContentPartLocking contentPartLocking;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String t;
		if((t=attributes.getValue("","isComment"))!=null)isComment = Boolean.parseBoolean(t)||"1".equals(t);
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if(("cpLocks".equals(localName))&&isNamespace("http://schemas.microsoft.com/office/drawing/2010/main",uri)){
			contentPartLocking = new ContentPartLocking();
			return contentPartLocking;
		}else if(("extLst".equals(localName))&&isNamespace("http://schemas.microsoft.com/office/drawing/2010/main",uri)){
			extensionList = new ExtensionList();
			return extensionList;
		}else{
			throw new RuntimeException("Element "+"'CT_NonVisualInkContentPartProperties'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
