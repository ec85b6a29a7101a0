package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_CommonViewProperties
 * <p>
 * Common View Properties
 */
public final class CommonViewProperties extends ElementHandler{

	/**
	 * <p>
	 * Elt : scale - ( Scale2D)
	 * <p>
	 * Scale
	 */
	public Scale2D scale;

	/**
	 * <p>
	 * Elt : origin
	 * <p>
	 * Origin
	 */
	public Offset origin;

	/**
	 * <p>
	 * Attr : varScale
	 * <p>
	 * Scale Variance
	 */
	public boolean varScale = false;

	public CommonViewProperties(){
		super();
	}

	/**
	 * The local variable shares the field's name, which is why the assignment needs this. The flag
	 * becomes true only for "1" or a case-insensitive "true", and stays false when the attribute
	 * is absent.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		String varScale=attrs.getValue("varScale");
		if (varScale!=null){
			this.varScale=Boolean.parseBoolean(varScale)||"1".equals(varScale);
		}
	}

	/**
	 * scale and origin are single-valued, and a repeat replaces the earlier handler.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("scale".equals(localName)) {
			scale = new Scale2D();
			return scale;
		}
		if ("origin".equals(localName)) {
			origin = new Offset();
			return origin;
		}
		throw new RuntimeException("Element 'CT_CommonViewProperties' sholdn't have child element '"+localName+"'!");
	}

}
