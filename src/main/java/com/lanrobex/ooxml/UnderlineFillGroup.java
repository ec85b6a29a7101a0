/*
 * Holds an underline fill, parsed from one of six fill child elements matched by tag name. Each
 * recognised child creates a new handler, stores it in its own field and returns it for the parser
 * to fill; an unrecognised child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnderlineFillGroup extends ElementHandler {

	public NoFillPropertiesHandler noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public BlipFillProperties blipFill;
	public PatternFill patternFill;
	public GroupFillPropertiesHandler groupFill;

	//No Attributes
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	
	@Override
	public final ElementHandler createChild(String tagName) {
		// Fields are not cleared when another fill appears, so input with two fill children leaves
		// both non-null.
		if("noFill".equals(tagName)){
			noFill = new NoFillPropertiesHandler();
			return noFill;
		}else if("solidFill".equals(tagName)){
			solidFill = new SolidColorFill();
			return solidFill;
		}else if("gradFill".equals(tagName)){
			gradientFill = new GradientFillProperties();
			return gradientFill;
		}else if("blipFill".equals(tagName)){
			blipFill = new BlipFillProperties();
			return blipFill;
		}else if("pattFill".equals(tagName)){
			patternFill = new PatternFill();
			return patternFill;
		}else if("grpFill".equals(tagName)){
			groupFill = new GroupFillPropertiesHandler();
			return groupFill;
		}else{
			throw new RuntimeException("Element "+"'CT_TextUnderlineFillGroupWrapper'"+" sholdn't have child element "+"'"+tagName+"'!");
		}
	}
}
