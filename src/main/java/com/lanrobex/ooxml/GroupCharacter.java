/*
 * Models a group-character construct from two children in the math namespace, its properties and
 * the base element e. Each recognised child gets a new handler that is stored in its field and
 * returned for the parser to fill, so a repeated child replaces the earlier one; anything else
 * throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupCharacter extends ElementHandler {

	public GroupCharacterProperties properties;
	public MathArgument element;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if("groupChrPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			properties = new GroupCharacterProperties();
			return properties;
		}else if("e".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			element = new MathArgument();
			return element;
		} else {
			throw new RuntimeException("Element "+"'CT_GroupChr'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
