/*
 * Handles one path of drawing commands. readAttributes reads width, height, fill mode and two
 * flags, each keeping its default when absent. createChild appends a new command handler for each
 * close, moveTo, lnTo, arcTo, quadBezTo or cubicBezTo child to pathCommands. Because all command
 * kinds share one list in arrival order, the sequence of the path is preserved exactly as written;
 * other tags throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Path2D extends ElementHandler {
	/**
	 * Entries are typed as ElementHandler, so consumers identify each command by its runtime
	 * class.
	 */
	public List<ElementHandler> pathCommands = new ArrayList<ElementHandler>();
	public long width = 0l;
	public long height = 0l;
	public String fillMode = "norm";
	public boolean stroke = true;
	public boolean extrusionOk = true;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		// w and h are parsed as long and throw NumberFormatException on malformed text; when
		// missing, they stay at 0.
		String v = attributes.getValue("w");
		if(v!=null)
			width = Long.parseLong(v);
		v = attributes.getValue("h");
		if(v!=null)
			height = Long.parseLong(v);
		v = attributes.getValue("fill");
		if(v!=null)
			fillMode = new String(v);
		v = attributes.getValue("stroke");
		// Both flags default to true, so only an explicit value other than "true" (any case) or
		// "1", for example "0", turns them off.
		if(v!=null)
			stroke = Boolean.parseBoolean(v) || "1".equals(v);
		v = attributes.getValue("extrusionOk");
		if(v!=null) 
			extrusionOk = Boolean.parseBoolean(v) || "1".equals(v);
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("close".equals(tagName)) {
			Path2DClose ret = new Path2DClose();
			pathCommands.add(ret);
			return ret;
		} else if ("moveTo".equals(tagName)) {
			Path2DMoveTo ret = new Path2DMoveTo();
			pathCommands.add(ret);
			return ret;
		} else if ("lnTo".equals(tagName)) {
			LineToHandler ret = new LineToHandler();
			pathCommands.add(ret);
			return ret;
		} else if ("arcTo".equals(tagName)) {
			Path2DArcTo ret = new Path2DArcTo();
			pathCommands.add(ret);
			return ret;
		} else if ("quadBezTo".equals(tagName)) {
			Path2DQuadBezierTo ret = new Path2DQuadBezierTo();
			pathCommands.add(ret);
			return ret;
		} else if ("cubicBezTo".equals(tagName)) {
			Path2DCubicBezierTo ret = new Path2DCubicBezierTo();
			pathCommands.add(ret);
			return ret;
		} else {
			throw new RuntimeException("Element 'CT_Path2D' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
