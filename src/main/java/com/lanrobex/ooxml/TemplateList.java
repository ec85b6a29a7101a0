/*
 * Gathers each tmpl child into templates in document order. It creates a TemplateElement per
 * occurrence and returns it so the parser fills it; the list starts empty.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TemplateList extends ElementHandler {

	public List<TemplateElement> templates;

	public TemplateList()
	{
		this.templates = new ArrayList<TemplateElement>();
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("tmpl".equals(localName))
		{
			TemplateElement item = new TemplateElement();
			this.templates.add(item);
			return item;
		}
		// Any other child name stops parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_TLTemplateList' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
