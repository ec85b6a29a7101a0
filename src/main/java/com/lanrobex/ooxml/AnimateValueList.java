/*
 * Collects the tav children of a parsed element into values in document order, creating one
 * AnimateValueElement per occurrence and returning it so the parser can fill it.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateValueList extends ElementHandler {

	public List<AnimateValueElement> values;

	public AnimateValueList()
	{
		this.values = new ArrayList<AnimateValueElement>();
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("tav".equals(localName))
		{
			AnimateValueElement item = new AnimateValueElement();
			this.values.add(item);
			return item;
		}
		// Any other child name ends parsing with an unchecked exception instead of being skipped.
		throw new RuntimeException("Element 'CT_TLTimeAnimateValueList' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
