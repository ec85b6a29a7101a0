/*
 * Holds one spacing value, given as a PercentSpacing from an spcPct child or a PointSpacing from
 * an spcPts child. Each creates a new handler that is stored in its field, and any other child
 * throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextSpacing extends ElementHandler {

	public PercentSpacing percentSpacing;
	public PointSpacing pointSpacing;

	//No Attributes
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		if("spcPct".equals(tagName)){
			percentSpacing = new PercentSpacing();
			return percentSpacing;
		}else if("spcPts".equals(tagName)){
			pointSpacing = new PointSpacing();
			return pointSpacing;
		}else{
			throw new RuntimeException("Element "+"'CT_TextSpacing'"+" sholdn't have child element "+"'"+tagName+"'!");
		}
	}
}
