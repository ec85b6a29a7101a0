package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_Text
 * <p>
 * Text Element
 */
public final class Text extends ElementHandler implements TextConsumer{

	/**
	 * <p>
	 * Attr : xml:space
	 * <p>
	 * Preserve File Space Attribute
	 */
	public String xmlSpace;

	/**
	 * Character content collected from the element.
	 */
	public String text;

	public Text(){
		super();
	}

	/**
	 * xml:space is looked up by the XML namespace URI. An attribute named plain "space" without
	 * that namespace is not picked up.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String attrStr=attrs.getValue("http://www.w3.org/XML/1998/namespace","space");
		if (attrStr!=null){
			xmlSpace=new String(attrStr);
		}
	}

	/**
	 * CT_Text holds only character data, so any child element aborts the parse.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName){
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return createChild(null, name);
	}

	/**
	 * SAX may deliver character data in several chunks, so the chunks are concatenated. For
	 * example, "Hel" then "lo" gives "Hello". text stays null if no characters arrive.
	 */
	@Override
	public final void setText(String s) {
		this.text = this.text != null ? this.text + s : s;
	}
}
