/*
 * Records a custom XML element's placeholder and its attr children. A repeated placeholder
 * replaces the earlier one, while each attr is appended, so duplicates and document order are
 * kept.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_CustomXmlPr
public final class CustomXmlProperties extends ElementHandler {
	public DocPartRef placeholder;
	/**
	 * Starts empty, so an element without attr children leaves an empty list rather than null.
	 */
	public List<CustomXmlAttribute> attributes = new ArrayList<CustomXmlAttribute>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("placeholder".equals(localName)) {
			this.placeholder = new DocPartRef();
			return this.placeholder;
		}
		if ("attr".equals(localName)) {
			final CustomXmlAttribute attr = new CustomXmlAttribute();
			this.attributes.add(attr);
			return attr;
		}
		
		throw new RuntimeException("Element 'CT_CustomXmlPr' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
