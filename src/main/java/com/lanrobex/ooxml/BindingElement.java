package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A leaf element in the document's root namespace whose attributes bind to a value (w:color and
 * its kin). Children are skipped. The static readers are the other names ShadingHandler and
 * UnderlineParser use for ColorElement's attribute readers.
 */
public abstract class BindingElement extends NamedElementHandler {
	public BindingElement(String name) {
		super(name);
	}
	public static Color5 fromAttributes(Attributes attributes, XmlParser parser, String name, Theme theme) {
		return ColorElement.fromElement(attributes, parser, name, theme);
	}
	public static Color5 fromTheme(String themeColor, String themeTint, String themeShade, String value, Theme theme) {
		return ColorElement.parseColor(themeColor, themeTint, themeShade, value, theme);
	}
	public static Color5 read(Attributes attributes, XmlParser parser, String name, Theme theme) {
		return ColorElement.fromElement(attributes, parser, name, theme);
	}
	@Override
	public void startElement(XmlParser parser, String tag, Attributes attributes) throws SAXException {
		parser.delegateToSubtree();
	}
}
