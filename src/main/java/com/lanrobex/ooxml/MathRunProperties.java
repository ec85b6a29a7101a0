package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_RPR
 * <p>
 * Math Run Properties
 */
public final class MathRunProperties extends ElementHandler{

	/**
	 * <p>
	 * Elt : lit - ( CT_OnOff)
	 * <p>
	 * Literal on/off
	 */
	public OnOff literal;

	/**
	 * <p>
	 * Elt : nor - ( CT_OnOff)
	 * <p>
	 * Normal Text On/Off
	 */
	public OnOff normalText;

	/**
	 * <p>
	 * Elt : scr - ( CT_Script)
	 * <p>
	 * Script Type
	 */
	public MathScript script;

	/**
	 * <p>
	 * Elt : sty - ( CT_Style)
	 * <p>
	 * Run Styling
	 */
	public MathRunStyle style;

	/**
	 * <p>
	 * Elt : brk - ( CT_ManualBreak)
	 * <p>
	 * Manual Line Break
	 */
	public ManualBreak breakElement;

	/**
	 * <p>
	 * Elt : aln - ( CT_OnOff)
	 * <p>
	 * Character Alignment
	 */
	public OnOff alignment;

	public MathRunProperties(){
		super();
	}

	/**
	 * Every child is single-valued: a repeated element replaces the earlier handler. Only
	 * math-namespace children are accepted, and anything else throws.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName){
		if ("lit".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return literal=new OnOff();
		}
		// lit, nor and aln all use OnOff. Only the local name decides which field receives the
		// handler.
		if ("nor".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return normalText=new OnOff();
		}
		if ("scr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return script=new MathScript();
		}
		if ("sty".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return style=new MathRunStyle();
		}
		if ("brk".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return breakElement=new ManualBreak();
		}
		if ("aln".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return alignment=new OnOff();
		}
		throw new RuntimeException("Element 'CT_RPR' sholdn't have child element '"+localName+"'!");
	}

	/**
	 * CT_RPR has no attributes to read.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		return createChild(null, name);
	}

}
