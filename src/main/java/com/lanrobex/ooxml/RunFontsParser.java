package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:rFonts of run properties read into a tree: the fonts of each script, given or from the theme. */
public class RunFontsParser extends XmlElementHandler {
	private final Object listener;

	public RunFontsParser(Object listener) {
		super("rFonts");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RunFontsElement node = new RunFontsElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.ascii = attrs.getValue(ns + "ascii");
		node.asciiTheme = attrs.getValue(ns + "asciiTheme");
		node.hAnsi = attrs.getValue(ns + "hAnsi");
		node.hAnsiTheme = attrs.getValue(ns + "hAnsiTheme");
		node.eastAsia = attrs.getValue(ns + "eastAsia");
		node.eastAsiaTheme = attrs.getValue(ns + "eastAsiaTheme");
		node.cs = attrs.getValue(ns + "cs");
		node.csTheme = attrs.getValue(ns + "csTheme");
		if (listener instanceof Listener) {
			((Listener) listener).onParsed(node);
		}
	}

	public static interface Listener {
		void onParsed(RunFontsElement value);
	}
}
