/*
 * Gathers tab child elements into a list in document order and rejects any other child with a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TabStopList extends ElementHandler {

	/**
	 * Starts empty and not null, so a list with no tab children yields zero entries.
	 */
	public List<TabStop> tabs = new ArrayList<TabStop>();

	//No Attributes
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		if("tab".equals(tagName)){
			TabStop s = new TabStop();
			tabs.add(s);
			return s;
		}else{
			throw new RuntimeException("Element "+"'CT_TextTabStopList'"+" sholdn't have child element "+"'"+tagName+"'!");
		}
	}
	

}
