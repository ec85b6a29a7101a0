package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** The root of a font table part (w:fonts): each w:font goes to the table. */
public class FontContentSource extends XmlTagHandler {
	private final WordFontHandler font;

	public FontContentSource(FontTableListener table, ParseListener listener) {
		this.font = new WordFontHandler(table, listener);
	}

	public void startElement(XmlParser aParser, String strTag, org.xml.sax.Attributes aAttributes) throws org.xml.sax.SAXException {
		if ("font".equals(stripPrefix(strTag, getContext(aParser)))) {
			pushChild(font, aParser, strTag, aAttributes);
		} else {
			aParser.delegateToSubtree();
		}
	}

	public String getTagName() {
		return "fonts";
	}

	public DeclaredNamespace getContext(XmlParser target) {
		return target.findNamespace(-1);
	}
}
