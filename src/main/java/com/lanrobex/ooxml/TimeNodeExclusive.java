/*
 * Wraps the single cTn child of an exclusive time node in a TimeNodeData handler. Any other child
 * throws, and a second cTn replaces the first.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeNodeExclusive extends ElementHandler {

	public TimeNodeData timeNode;

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("cTn".equals(localName))
		{
			this.timeNode = new TimeNodeData();
			return this.timeNode;
		}
		throw new RuntimeException("Element 'CT_TLTimeNodeExclusive' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}
}
