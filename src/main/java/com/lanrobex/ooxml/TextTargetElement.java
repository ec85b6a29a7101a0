/*
 * Records an optional character range and an optional paragraph range, each parsed into its own
 * SlideRange from the charRg and pRg children. Either stays null if absent.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextTargetElement extends ElementHandler {

	public SlideRange charRange;
	public SlideRange paragraphRange;

	@Override
	public final ElementHandler createChild(String localName)
	{
		if("charRg".equals(localName))
		{
			this.charRange = new SlideRange();
			return this.charRange;
		}
		if("pRg".equals(localName))
		{
			this.paragraphRange = new SlideRange();
			return this.paragraphRange;
		}
		// Other names throw, and a repeated name replaces the earlier range.
		throw new RuntimeException("Element 'CT_TLTextTargetElement' sholdn't have child element '" + localName +"'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException 
	{
	}

}
