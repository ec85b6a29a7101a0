/*
 * Reads a vertical position element: relativeFrom from its attribute, an align child as an AlignV
 * handler and a posOffset child, each kept in its field; any other child throws RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PositionV extends ElementHandler{
	public String relativeFrom;
	public AlignV align;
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
			this.align=new AlignV();			
			return this.align;
		} else if ("posOffset".equals(name)) {
			this.posOffset=new PosOffset();			
			return this.posOffset;
		}
		throw new RuntimeException("Element 'CT_PosV' sholdn't have child element '"+name+"'!");
	}
}
