/*
 * Gathers each cond child into conditions in document order. It creates a TimeCondition per
 * occurrence and returns it for the parser to fill; the list starts empty, never null.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeConditionList extends ElementHandler {

	public List<TimeCondition> conditions;

	public TimeConditionList()
	{
		this.conditions = new ArrayList<TimeCondition>();
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("cond".equals(localName))
		{
			TimeCondition item = new TimeCondition();
			this.conditions.add(item);
			return item;
		}
		// Other names end parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_TLTimeConditionList' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
