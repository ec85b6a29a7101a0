/*
 * Captures one timing condition: the optional evt and delay attributes as raw strings, plus at
 * most one kept handler each for a target, a time node and a runtime node child.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeCondition extends ElementHandler {

	public String event;
	public String delay;
	public TimeTargetElement target;
	public TimeNodeElement timeNode;
	public RuntimeNodeElement runtimeNode;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		// An absent attribute leaves its field null rather than empty. delay is kept as text and
		// not parsed into a number.
		String value = attributes.getValue("evt");
		if(value != null)
		{
			this.event = new String(value);
		}
		String value2 = attributes.getValue("delay");
		if(value2 != null)
		{
			this.delay = new String(value2);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("tgtEl".equals(localName))
		{
			this.target = new TimeTargetElement();
			return this.target;
		}
		if("tn".equals(localName))
		{
			this.timeNode = new TimeNodeElement();
			return this.timeNode;
		}
		if("rtn".equals(localName))
		{
			this.runtimeNode = new RuntimeNodeElement();
			return this.runtimeNode;
		}
		throw new RuntimeException("Element 'CT_TLTimeCondition' sholdn't have child element '" + localName +"'!");
	}
}
