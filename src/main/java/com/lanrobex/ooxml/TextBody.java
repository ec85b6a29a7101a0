/*
 * Parses a text body element. bodyPr and lstStyle each fill one field, while every p child becomes
 * a TextParagraph appended to paragraphs in document order. The list is created where the field is
 * declared, so a body without paragraphs has an empty list, not null. Attributes are ignored, and
 * any other child raises a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextBody extends ElementHandler {

	public TextBodyProperties bodyProperties;
	public TextListStyle listStyle;
	public List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();

	@Override
	public final ElementHandler createChild(String name) {
		if ("bodyPr".equals(name)) {
			bodyProperties = new TextBodyProperties();
			return bodyProperties;
		} else if ("lstStyle".equals(name)) {
			listStyle = new TextListStyle();
			return listStyle;
		} else if ("p".equals(name)) {
			TextParagraph tmp = new TextParagraph();
			paragraphs.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'CT_TextBody' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}

}
