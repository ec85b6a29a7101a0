/*
 * Records which edits of a content part are locked, as ten boolean flags read from attributes, and
 * accepts only an extension list as a child element. Every flag starts false and changes only when
 * its attribute is present, so an absent attribute leaves that edit unlocked. A child with any
 * other name or namespace makes createChild throw a RuntimeException, which ends the parse.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ContentPartLocking extends ElementHandler {

	public ExtensionList extensionList;
	public boolean noGroup = false;
	public boolean noSelect = false;
	public boolean noRotate = false;
	public boolean noChangeAspect = false;
	public boolean noMove = false;
	public boolean noResize = false;
	public boolean noEditPoints = false;
	public boolean noAdjustHandles = false;
	public boolean noChangeArrowheads = false;
	public boolean noChangeShapeType = false;
	
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String t;
		// A flag becomes true for "true" in any letter case or for "1"; any other value, such as
		// "0" or "yes", sets it false. Attributes are looked up with an empty namespace URI, so an
		// attribute that carries a namespace is not found here.
		if((t=attributes.getValue("","noGrp"))!=null)noGroup = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noSelect"))!=null)noSelect = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noRot"))!=null)noRotate = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noChangeAspect"))!=null)noChangeAspect = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noMove"))!=null)noMove = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noResize"))!=null)noResize = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noEditPoints"))!=null)noEditPoints = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noAdjustHandles"))!=null)noAdjustHandles = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noChangeArrowheads"))!=null)noChangeArrowheads = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("","noChangeShapeType"))!=null)noChangeShapeType = Boolean.parseBoolean(t)||"1".equals(t);
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		// A repeated extLst replaces the earlier list, because a fresh handler is stored and then
		// returned for the parser to fill.
		if(("extLst".equals(localName))&&isNamespace("http://schemas.microsoft.com/office/drawing/2010/main",uri)){
			extensionList = new ExtensionList();
			return extensionList;
		}else{
			throw new RuntimeException("Element "+"'CT_ContentPartLocking'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
