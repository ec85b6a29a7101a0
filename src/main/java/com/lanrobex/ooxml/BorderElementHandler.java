package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Reads one edge of a paragraph border (top, left, bottom, right, between, bar): its style, size,
 * colour and theme colour, and hands it to the borders.
 */
public class BorderElementHandler extends XmlElementHandler {
	private final Listener listener;
	private final WordBorder border;

	public BorderElementHandler(ParagraphBordersHandler listener, String name) {
		super(name);
		this.listener = listener;
		this.border = new WordBorder();
		this.border.setName(name);
	}
	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns = parser.findNamespace(-1).prefix;
		this.border.style = attrs.getValue(ns + "val");
		this.border.size = attrs.getValue(ns + "sz");
		this.border.color = attrs.getValue(ns + "color");
		this.border.themeColor = attrs.getValue(ns + "themeColor");
		this.border.themeShade = attrs.getValue(ns + "themeShade");
		this.border.themeTint = attrs.getValue(ns + "themeTint");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		this.listener.addChild(this.border);
	}
	public static interface Listener {
		void addChild(WordBorder child);
	}
}
