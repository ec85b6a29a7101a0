package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * a:lnStyleLst of a theme's fmtScheme, for FormatSchemeHandler: the fill of each a:ln becomes a
 * line style of the theme (a StyleListTarget of kind 0).
 */
public class LineStyleListParser extends XmlElementHandler {
	private final Theme theme;

	public LineStyleListParser(Theme theme) {
		super("lnStyleLst");
		this.theme = theme;
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		if ("ln".equals(XmlElementHandler.localName(tag, parser.findNamespace(-1000)))) {
			pushChild(new FillStyleListHandler(new FormatSchemeHandler.StyleListTarget(theme, 0)), parser, tag, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}
}
