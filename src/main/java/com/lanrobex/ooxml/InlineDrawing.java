/*
 * Reads an inline drawing element. readAttributes stores the four optional distance attributes as
 * longs. createChild makes a handler for each known child, keeps it in its field and returns it to
 * be filled; a repeated child replaces the earlier one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InlineDrawing extends ElementHandler{
	public long distT;
	public long distB;
	public long distL;
	public long distR;
	public Extent extent;
	public EffectExtent effectExtent;
	public NonVisualDrawingPropsHandler docPr;
	public NonVisualGraphicFramePropertiesHandler cNvGraphicFramePr;
	public GraphicalObject graphic;
		
	@Override
	public void readAttributes(Attributes args) throws SAXException{
		String val;
		// Absent distances stay 0; non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		val =args.getValue("", "distT");			
		if (val!=null){
			this.distT = Long.parseLong(val);
		}
		val =args.getValue("", "distB");			
		if (val!=null){
			this.distB = Long.parseLong(val);
		}
		val =args.getValue("", "distL");			
		if (val!=null){
			this.distL = Long.parseLong(val);
		}
		val =args.getValue("", "distR");			
		if (val!=null){
			this.distR = Long.parseLong(val);
		}
	}
	
	@Override
	public ElementHandler createChild(String name) {
		if ("extent".equals(name)) {
			this.extent=new Extent();			
			return this.extent;
		} else if ("effectExtent".equals(name)) {
			this.effectExtent=new EffectExtent();			
			return this.effectExtent;
		} else if ("docPr".equals(name)) {
			this.docPr=new NonVisualDrawingPropsHandler();			
			return this.docPr;
		} else if ("cNvGraphicFramePr".equals(name)) {
			this.cNvGraphicFramePr=new NonVisualGraphicFramePropertiesHandler();			
			return this.cNvGraphicFramePr;
		} else if ("graphic".equals(name)) {
			this.graphic=new GraphicalObject();			
			return this.graphic;
		}
		// Names outside the five known children stop reading with an unchecked RuntimeException
		// rather than a SAXException.
		throw new RuntimeException("Element 'CT_Inline' sholdn't have child element '"+name+"'!");
	}
}
