package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_Rad
 * <p>
 * Math Radical Object
 */
public final class RadElement extends ElementHandler{

	/**
	 * <p>
	 * Elt : radPr - ( CT_RadPr)
	 * <p>
	 * Radical Properties
	 */
	public RadicalProperties radicalProperties;

	/**
	 * <p>
	 * Elt : deg - ( CT_MathArgument)
	 * <p>
	 * Degree
	 */
	public MathArgument degree;

	/**
	 * <p>
	 * Elt : e - ( CT_MathArgument)
	 * <p>
	 * Base
	 */
	public MathArgument base;

	public RadElement(){
		super();
	}

	/**
	 * deg and e share the MathArgument type. The local name alone decides whether a child becomes
	 * the degree or the base, and a repeat replaces the earlier one.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName){
		if ("radPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return radicalProperties=new RadicalProperties();
		}
		if ("deg".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return degree=new MathArgument();
		}
		if ("e".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return base=new MathArgument();
		}
		// Children outside the math namespace, or with other names, stop the parse.
		throw new RuntimeException("Element 'CT_Rad' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		return createChild(null, name);
	}

}
