/*
 * Collects one InkML brush element while it is parsed. readAttributes copies the xml:id and
 * brushRef values into fields. createChild builds a handler for each brushProperty, annotation or
 * annotationXML child and appends it to the matching list. The constructor creates the lists and
 * they only grow, so children keep the order they arrive in. Any other child stops parsing with a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BrushType extends ElementHandler {

	public List<BrushProperty> brushProperties;
	public List<AnnotationType> annotations;
	public List<AnnotationXmlType> annotationXmls;
	public String id;
	public String brushRef;

	public BrushType() {
		this.brushProperties = new ArrayList<BrushProperty>();
		this.annotations = new ArrayList<AnnotationType>();
		this.annotationXmls = new ArrayList<AnnotationXmlType>();

	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		// xml:id is looked up by the XML namespace URI. When an attribute is absent its field
		// stays null rather than becoming an empty string.
		String id = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (id != null) {
			this.id = new String(id);
		}
		String brushRef = attrs.getValue("", "brushRef");
		if (brushRef != null) {
			this.brushRef = new String(brushRef);
		}
	}

	@Override
	public final ElementHandler createChild(String namespace, String localName) {
		if ("brushProperty".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			BrushProperty tmp = new BrushProperty();
			brushProperties.add(tmp);
			return tmp;
		} else if ("annotation".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			AnnotationType tmp = new AnnotationType();
			annotations.add(tmp);
			return tmp;
		} else if ("annotationXML".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			AnnotationXmlType tmp = new AnnotationXmlType();
			annotationXmls.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'BrushType' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
