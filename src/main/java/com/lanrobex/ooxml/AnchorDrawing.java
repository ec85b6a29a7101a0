/*
 * Reads an anchored drawing element from SAX events into public fields. readAttributes turns the
 * distance attributes into longs and the flag attributes into booleans. createChild builds one
 * handler per known child name, stores it in the matching field and returns it so the child's
 * content can fill it. A child that appears twice replaces the earlier handler, and any unknown
 * name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnchorDrawing extends ElementHandler{
	public long distT;
	public long distB;
	public long distL;
	public long distR;
	/**
	 * Set from the simplePos attribute; the simplePos child element goes to simplePosition
	 * instead.
	 */
	public boolean simplePos;
	public long relativeHeight;
	public boolean behindDoc;
	public boolean locked;
	public boolean layoutInCell;
	public boolean hidden;
	public boolean allowOverlap;
	public Offset simplePosition;
	public PositionH positionH;
	public PositionV positionV;
	public Extent extent;
	public EffectExtent effectExtent;
	public WrapNone wrapNone;
	public WrapSquareElement wrapSquare;
	public WrapTightElement wrapTight;
	public WrapThroughElement wrapThrough;
	public WrapTopAndBottomElement wrapTopAndBottom;
	public NonVisualDrawingPropsHandler docPr;
	public NonVisualGraphicFramePropertiesHandler cNvGraphicFramePr;
	public GraphicalObject graphic;
	
	@Override
	public void readAttributes(Attributes args) throws SAXException{
		String val;
		// The four distances are optional: an absent attribute leaves the field at 0, and
		// non-numeric text makes Long.parseLong throw NumberFormatException.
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
		val =args.getValue("", "simplePos");			
		if (val!=null){
			// Boolean.parseBoolean accepts "true" in any letter case and the extra check also
			// takes "1", so "1" and "TRUE" give true while "0", "false" or anything else give
			// false.
			this.simplePos = Boolean.parseBoolean(val) || "1".equals(val);
		}
		val =args.getValue("", "relativeHeight");
		// relativeHeight has no null check: a missing attribute reaches Long.parseLong(null) and
		// throws NumberFormatException.
		this.relativeHeight =Long.parseLong(val);
		
		// These flags need no null check, because Boolean.parseBoolean(null) returns false and
		// "1".equals(null) is false, so an absent attribute reads as false.
		val =args.getValue("", "behindDoc");
		this.behindDoc =Boolean.parseBoolean(val) || "1".equals(val);
		
		val =args.getValue("", "locked");
		this.locked =Boolean.parseBoolean(val) || "1".equals(val);
		
		val =args.getValue("", "layoutInCell");
		this.layoutInCell =Boolean.parseBoolean(val) || "1".equals(val);
		
		val =args.getValue("", "hidden");
		if (val!=null){
			this.hidden=Boolean.parseBoolean(val)||"1".equals(val);
		}
		
		val =args.getValue("", "allowOverlap");
		this.allowOverlap =Boolean.parseBoolean(val) || "1".equals(val);
	}
	
	@Override
	public ElementHandler createChild(String name) {
		if ("simplePos".equals(name)) {
			this.simplePosition=new Offset();			
			return this.simplePosition;
		} else if ("positionH".equals(name)) {
			this.positionH=new PositionH();			
			return this.positionH;
		} else if ("positionV".equals(name)) {
			this.positionV=new PositionV();			
			return this.positionV;
		} else if ("extent".equals(name)) {
			this.extent=new Extent();			
			return this.extent;
		} else if ("effectExtent".equals(name)) {
			this.effectExtent=new EffectExtent();			
			return this.effectExtent;
		} else if ("wrapNone".equals(name)) {
			this.wrapNone=new WrapNone();			
			return this.wrapNone;
		} else if ("wrapSquare".equals(name)) {
			this.wrapSquare=new WrapSquareElement();			
			return this.wrapSquare;
		} else if ("wrapTight".equals(name)) {
			this.wrapTight=new WrapTightElement();			
			return this.wrapTight;
		} else if ("wrapThrough".equals(name)) {
			this.wrapThrough=new WrapThroughElement();			
			return this.wrapThrough;
		} else if ("wrapTopAndBottom".equals(name)) {
			this.wrapTopAndBottom=new WrapTopAndBottomElement();			
			return this.wrapTopAndBottom;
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
		throw new RuntimeException("Element 'CT_Anchor' sholdn't have child element '"+name+"'!");
	}
}
