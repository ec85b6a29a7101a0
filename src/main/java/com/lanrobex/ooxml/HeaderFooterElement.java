/*
 * Reads a header/footer element. Three boolean attributes are parsed in readAttributes, and six
 * text children are each captured by an XstringText handler. Defaults are set in the constructor,
 * so an attribute missing from the input keeps its default. Unknown children throw a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HeaderFooterElement
	extends ElementHandler
{
	public XstringText oddHeader;
	public XstringText oddFooter;
	public XstringText evenHeader;
	public XstringText evenFooter;
	public XstringText firstHeader;
	public XstringText firstFooter;
	
	public boolean alignWithMargins;
	public boolean differentOddEven;
	public boolean differentFirst;
	
	/**
	 * Defaults applied before readAttributes runs: alignWithMargins is true and the two difference
	 * flags are false.
	 */
	public HeaderFooterElement()
	{
		this.alignWithMargins = true;
		this.differentOddEven = false;
		this.differentFirst = false;
	}
	
	@Override
	public void readAttributes(final Attributes attrs)
		throws SAXException
	{
		// Looked up with an empty namespace URI, so only unprefixed attributes are found.
		final String alignWithMarginsStr = attrs.getValue("", "alignWithMargins");
		if(alignWithMarginsStr != null)
		{
			// Treats "true" in any letter case, or "1", as true; any other value that is present,
			// such as "0" or "false", sets false. For example, alignWithMargins="0" turns the true
			// default off.
			this.alignWithMargins = Boolean.parseBoolean(alignWithMarginsStr) || "1".equals(alignWithMarginsStr);
		}
		
		final String differentOddEvenStr = attrs.getValue("", "differentOddEven");
		if(differentOddEvenStr != null)
		{
			this.differentOddEven = Boolean.parseBoolean(differentOddEvenStr) || "1".equals(differentOddEvenStr);
		}
		
		final String differentFirstStr = attrs.getValue("", "differentFirst");
		if(differentFirstStr != null)
		{
			this.differentFirst = (Boolean.parseBoolean(differentFirstStr) || "1".equals(differentFirstStr));
		}
	}
	
	@Override
	public ElementHandler createChild(final String name)
	{
		if("oddHeader".equals(name))
		{
			this.oddHeader = new XstringText();
			return this.oddHeader;
		}
		else if("oddFooter".equals(name))
		{
			this.oddFooter = new XstringText();
			return this.oddFooter;
		}
		else if("evenHeader".equals(name))
		{
			this.evenHeader = new XstringText();
			return this.evenHeader;
		}
		else if("evenFooter".equals(name))
		{
			this.evenFooter = new XstringText();
			return this.evenFooter;
		}
		else if("firstHeader".equals(name))
		{
			this.firstHeader = new XstringText();
			return this.firstHeader;
		}
		else if("firstFooter".equals(name))
		{
			this.firstFooter = new XstringText();
			return this.firstFooter;
		}
		
		throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '" + name + "'!");
	}
}
