/*
 * Collects a group character's settings, the character, its position, vertical justification and
 * control properties, each from a child in the math namespace. createChild matches the local name,
 * creates the handler, stores it and returns it, so the nested content lands in that field; an
 * unknown child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupCharacterProperties extends ElementHandler {

	public Chr character;
	/**
	 * Position and vertical justification share the MathValue type and are told apart only by the
	 * child names pos and vertJc.
	 */
	public MathValue position;
	public MathValue verticalJustification;
	public ControlPr controlProperties;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		if("chr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			character = new Chr();
			return character;
		}else if("pos".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			position = new MathValue();
			return position;
		}else if("vertJc".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			verticalJustification = new MathValue();
			return verticalJustification;
		}else if("ctrlPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			controlProperties = new ControlPr();
			return controlProperties;
		} else {
			throw new RuntimeException("Element "+"'CT_GroupChrPr'"+" sholdn't have child element "+"'"+localName+"'!");
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		return createChild(null, tagName);
	}
}
