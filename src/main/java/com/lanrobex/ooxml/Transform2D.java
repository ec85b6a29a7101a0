/*
 * Holds a 2D transform: a rotation and flip flags come from attributes, and the offset and extent
 * come from off and ext children. Attributes are looked up by qualified name. rot must be an
 * integer, or Integer.parseInt throws NumberFormatException; absent attributes leave rotation at 0
 * and both flips false. Any other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Transform2D extends ElementHandler {

	public Offset offset;
	public Extent extent;

	public int rotation = 0;
	public boolean flipH = false;
	public boolean flipV = false;
	
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String t;
		if((t=attributes.getValue("rot"))!=null)rotation = Integer.parseInt(t);
		if((t=attributes.getValue("flipH"))!=null)flipH = Boolean.parseBoolean(t)||"1".equals(t);
		if((t=attributes.getValue("flipV"))!=null)flipV = Boolean.parseBoolean(t)||"1".equals(t);
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		if("off".equals(tagName)){
			offset = new Offset();
			return offset;
		}else if("ext".equals(tagName)){
			extent = new Extent();
			return extent;
		}else{
			throw new RuntimeException("Element "+"'CT_Transform2D'"+" sholdn't have child element "+"'"+tagName+"'!");
		}
	}
}
