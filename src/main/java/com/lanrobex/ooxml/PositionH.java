/*
 * Reads a horizontal position element: relativeFrom from its attribute, plus an align or posOffset
 * child handler kept in its field; any other child throws RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PositionH extends ElementHandler{
	public String relativeFrom;
	public Align align;
	public PosOffset posOffset;
	
	@Override
	public void readAttributes(Attributes args) throws SAXException{
		String val;
		val =args.getValue("", "relativeFrom");
		// relativeFrom is required: a missing attribute makes new String(null) throw
		// NullPointerException.
		this.relativeFrom=new String(val);
	}
	
	@Override
	public ElementHandler createChild(String name) {
		if ("align".equals(name)) {
			this.align=new Align();			
			return this.align;
		} else if ("posOffset".equals(name)) {
			this.posOffset=new PosOffset();			
			return this.posOffset;
		}
		throw new RuntimeException("Element 'CT_PosH' sholdn't have child element '"+name+"'!");
	}
}
