/*
 * Builds the parsed form of a math radical's properties: createChild accepts a degHide or ctrlPr
 * child only when isNamespace matches the math namespace, stores the new handler in its field and
 * returns it; any other child throws a RuntimeException. No attributes are read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_RadPr
 * <p>
 * Radical Properties
 */
public final class RadicalProperties extends ElementHandler{

	/**
	 * <p>
	 * Elt : degHide - ( CT_OnOff)
	 * <p>
	 * Degree Hidden
	 */
	public OnOff degreeHidden;

	/**
	 * <p>
	 * Elt : ctrlPr - ( CT_CtrlPr)
	 * <p>
	 * Control Properties
	 */
	public ControlPr controlProperties;

	public RadicalProperties(){
		super();
	}

	@Override
	public final ElementHandler createChild(String namespaceURI, String localName){
		if ("degHide".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return degreeHidden=new OnOff();
		}
		if ("ctrlPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return controlProperties=new ControlPr();
		}
		throw new RuntimeException("Element 'CT_RadPr' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Passes a null namespace, so whether a bare name matches depends on how isNamespace
		// treats null.
		return createChild(null, name);
	}

}
