/*
 * Turns a field-character element into a call on the ConversionContext chosen by fldCharType:
 * "begin" calls beginField, "end" calls endField and "separate" calls separateField.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FieldCharElement extends XmlElementHandler{
	protected WeakReference<ConversionContext> documentRef;
	
	public FieldCharElement(ConversionContext document){
		super("fldChar");
		if (document != null) {
		      this.documentRef = new WeakReference<ConversionContext>(document);
		}
	}

	@Override
	public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
	    super.init(name, attributes, parser);
	    String type = getAttribute(attributes, "fldCharType", parser);
	    // A missing fldCharType does nothing. A present but unrecognized value throws
	    // ParseException3; "Begin" is one such value, because matching is case-sensitive.
	    if(type != null){
	    	if(type.compareTo("begin") == 0){
	    		this.documentRef.get().beginField();
	    		return;
	    	}
	    	if(type.compareTo("end") == 0){
	    		this.documentRef.get().endField();
	    		return;
	    	}
	    	if(type.compareTo("separate") == 0){
	    		this.documentRef.get().separateField();
	    		return;
	    	}
	    	throw new ParseException3();
	    }
	}
	
	@Override
	public final void startElement(XmlParser parser, String name, Attributes attributes) throws SAXException {
	    // Children of this element are never examined.
	    parser.delegateToSubtree();
	}
	
}
