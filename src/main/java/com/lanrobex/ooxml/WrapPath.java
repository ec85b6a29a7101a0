/*
 * Reads a wrap path element. edited comes from an optional attribute that accepts "1" or "true" in
 * any case. The start child is stored in its own field. Each lineTo child appends an Offset
 * handler to lineTos in document order. Any other child throws RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapPath extends ElementHandler{
	public boolean edited;
	public Offset start;
	public java.util.List<Offset> lineTos;
	
	public WrapPath()
	{
		lineTos = new java.util.ArrayList<Offset>();
	}
	
	@Override
	public void readAttributes(Attributes args) throws SAXException{
		String val;
		val =args.getValue("", "edited");			
		if (val!=null){
			this.edited = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}
	
	@Override
	public ElementHandler createChild(String name) {
		if ("start".equals(name)) {
			this.start=new Offset();			
			return this.start;
		} else if ("lineTo".equals(name)) {
			Offset dd=new Offset();
			this.lineTos.add(dd);
			return dd;
		}
		throw new RuntimeException("Element 'CT_WrapPath' sholdn't have child element '"+name+"'!");
	}
}
