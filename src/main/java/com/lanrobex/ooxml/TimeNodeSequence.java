/*
 * Holds a sequence time node: its cTn data, optional lists of previous and next conditions, and
 * three optional attributes read from the start tag.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeNodeSequence extends ElementHandler {

	public TimeNodeData timeNode;
	public TimeConditionList prevConditions;
	public TimeConditionList nextConditions;
	public boolean concurrent;
	public String prevAction;
	public String nextAction;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
		// concurrent is true for 'true' in any letter case or for '1', so '1' and 'TRUE' give true
		// while '0' gives false. Without the attribute it keeps the default false.
		String value = attributes.getValue("concurrent");
		if(value != null)
		{
			this.concurrent = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		// prevAc and nextAc are kept as raw text and stay null when absent.
		String value2 = attributes.getValue("prevAc");
		if(value2 != null)
		{
			this.prevAction = new String(value2);
		}
		String value3 = attributes.getValue("nextAc");
		if(value3 != null)
		{
			this.nextAction = new String(value3);
		}
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("cTn".equals(localName))
		{
			this.timeNode = new TimeNodeData();
			return this.timeNode;
		}
		if("prevCondLst".equals(localName))
		{
			this.prevConditions = new TimeConditionList();
			return this.prevConditions;
		}
		if("nextCondLst".equals(localName))
		{
			this.nextConditions = new TimeConditionList();
			return this.nextConditions;
		}
		throw new RuntimeException("Element 'CT_TLTimeNodeSequence' sholdn't have child element '" + localName +"'!");
	}

}
